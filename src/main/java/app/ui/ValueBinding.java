/*
 * A BindingItem that links a BindingAction to the editors whose value type equals a given key.
 * prepare creates a WeakPropertyListener for the tree being processed, and update registers that
 * listener for the value property of matching editors. reset drops the listener
 * after each run.
 */
package app.ui;

import java.util.Map;

final class ValueBinding implements BindingItem {
    private WeakPropertyListener listener;
    private final BindingContext context;
    private final OptionItem expected;
    private final BindingAction action;

    public ValueBinding(BindingContext context, BindingAction action, OptionItem expected) {
        this.context = context;
        this.expected = expected;
        this.action = action;
    }

    public void prepare(OptionEditor editor, Map components) {
        // A new listener is made for each tree and is given that tree's unmodifiable value-type
        // map.
        this.listener = new WeakPropertyListener(action, editor, context, components);
    }

    public void update(ItemEditor component) {
        // Only editors of the expected value type that are also PropertyChangeRegistry instances
        // are touched.
        if (expected.equals(component.getOptionItem()) && component instanceof PropertyChangeRegistry) {
            ((PropertyChangeRegistry) component).addPropertyChangeListener("value", listener);
        }
    }

    public void reset() {
        listener = null;
    }
}
