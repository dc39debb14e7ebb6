/*
 * Rule: the caller's BindingAction runs each time the filter turns true on the tree, heard from the
 * editors of the items the filter reads (WeakFilterListener).
 */
package app.ui;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class FilteredBinding implements BindingItem {
    private final BindingContext context;
    private final BindingAction action;
    private final ItemFilter filter;
    private final Set keys = new HashSet();
    private WeakFilterListener listener;

    FilteredBinding(BindingContext context, BindingAction action, ItemFilter filter) {
        this.context = context;
        this.action = action;
        this.filter = filter;
        filter.predicate.addAllTo(keys);
    }

    public void prepare(OptionEditor tree, Map editors) {
        listener = new WeakFilterListener(context, tree, filter, action, editors);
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
