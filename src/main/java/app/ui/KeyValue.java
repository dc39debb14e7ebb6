/*
 * Rule target: the editor of one option item.
 */
package app.ui;

final class KeyValue implements TargetSelector {
    private final OptionItem key;

    KeyValue(OptionItem key) {
        this.key = key;
    }

    public boolean accepts(OptionItem item) {
        return key.equals(item);
    }
}
