/*
 * Rule: the target editors are enabled while the source item's editor holds the reference value
 * (the reverse with negate), now and on each later value change (WeakValueListener).
 */
package app.ui;

import java.util.Map;

final class PropertyBinding implements BindingItem {
    private final Object reference;
    private final OptionItem filterKey;
    private final TargetSelector targets;
    private final boolean negate;
    private ItemEditor source;

    PropertyBinding(Object reference, OptionItem filterKey, TargetSelector targets, boolean negate) {
        this.reference = reference;
        this.filterKey = filterKey;
        this.targets = targets;
        this.negate = negate;
    }

    public void prepare(OptionEditor tree, Map editors) {
        source = (ItemEditor) editors.get(filterKey);
    }

    public void update(ItemEditor editor) {
        if (source instanceof PropertyChangeRegistry && targets.accepts(editor.getOptionItem())) {
            ((PropertyChangeRegistry) source).addPropertyChangeListener("value",
                    new WeakValueListener(editor, reference, negate));
            editor.setEnabled(negate ^ !OptionValues.differs(source.getItemValue(), reference));
        }
    }

    public void reset() {
        source = null;
    }
}
