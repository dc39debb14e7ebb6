/*
 * Rule condition: the value in the editor of one item equals the given value (inverted on request).
 */
package app.ui;

import java.util.Collection;

class FilterBinding implements ItemPredicate {
    private final boolean invert;
    private final OptionItem key;
    final Object value;

    FilterBinding(ItemBinder binder, boolean invert, OptionItem key, Object value) {
        this.invert = invert;
        this.key = key;
        this.value = value;
    }

    public boolean accepts(OptionEditor tree) {
        ItemEditor editor = ItemBinder.editorFor(tree, key);
        return editor != null && invert ^ test(editor.getItemValue());
    }

    boolean test(Object editorValue) {
        return !OptionValues.differs(value, editorValue);
    }

    public void addAllTo(Collection keys) {
        keys.add(key);
    }
}
