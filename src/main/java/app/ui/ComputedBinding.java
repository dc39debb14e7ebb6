/*
 * Rule condition computed by a caller's ValueMatcher from the tree and the editor of one item.
 */
package app.ui;

import java.util.Collection;

final class ComputedBinding implements ItemPredicate {
    private final OptionItem key;
    private final ValueMatcher matcher;

    ComputedBinding(ItemBinder binder, OptionItem key, ValueMatcher matcher) {
        this.key = key;
        this.matcher = matcher;
    }

    public boolean accepts(OptionEditor tree) {
        return matcher.test(tree, ItemBinder.editorFor(tree, key));
    }

    public void addAllTo(Collection keys) {
        keys.add(key);
    }
}
