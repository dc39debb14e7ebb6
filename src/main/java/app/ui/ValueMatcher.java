/*
 * Boolean test that judges an option item together with its editor.
 */
package app.ui;

public interface ValueMatcher {
    boolean test(OptionEditor item, ItemEditor editor);
}
