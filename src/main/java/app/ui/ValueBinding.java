/*
 * A BindingItem that links a PropertyRef to the editors whose value type equals a given key.
 * prepare creates a WeakPropertyListener for the tree being processed, and update registers that
 * listener for the value property of matching editors. reset drops the listener
 * after each run.
 */
package app.ui;

import java.util.Map;

final class ValueBinding implements BindingItem {
    private WeakPropertyListener value;
    private final BindingContext owner;
    private final OptionItem expected;
    private final PropertyRef source;

    public ValueBinding(BindingContext owner, PropertyRef source, OptionItem expected) {
        this.owner = owner;
        this.expected = expected;
        this.source = source;
    }

    public void prepare(OptionEditor editor, Map components) {
        // A new listener is made for each tree and is given that tree's unmodifiable value-type
        // map.
        this.value = new WeakPropertyListener(source, editor, owner, components);
    }

    public void update(ItemEditor component) {
        // Only editors of the expected value type that are also PropertyChangeRegistry instances
        // are touched.
        if (expected.equals(component.getOptionItem()) && component instanceof PropertyChangeRegistry) {
            ((PropertyChangeRegistry) component).addPropertyChangeListener("value", value);
        }
    }

    public void reset() {
        value = null;
    }
}
