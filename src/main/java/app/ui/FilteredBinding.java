/*
 * Rule: the caller's PropertyRef runs each time the filter turns true on the tree, heard from the
 * editors of the items the filter reads (WeakBindingListener2).
 */
package app.ui;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class FilteredBinding implements BindingItem {
    private final BindingContext context;
    private final PropertyRef action;
    private final ItemFilter filter;
    private final Set keys = new HashSet();
    private WeakBindingListener2 listener;

    FilteredBinding(BindingContext context, PropertyRef action, ItemFilter filter) {
        this.context = context;
        this.action = action;
        this.filter = filter;
        filter.predicate.addAllTo(keys);
    }

    public void prepare(OptionEditor tree, Map editors) {
        listener = new WeakBindingListener2(context, tree, filter, action, editors);
    }

    public void update(ItemEditor editor) {
        if (keys.contains(editor.getOptionItem()) && editor instanceof PropertyChangeRegistry) {
            ((PropertyChangeRegistry) editor).addPropertyChangeListener(listener);
        }
    }

    public void reset() {
        listener = null;
    }
}
