/*
 * Rule target: the editor of one option item.
 */
package app.ui;

final class SingleItemSelector implements TargetSelector {
    private final OptionItem key;

    SingleItemSelector(OptionItem key) {
        this.key = key;
    }

    public boolean accepts(OptionItem item) {
        return key.equals(item);
    }
}
