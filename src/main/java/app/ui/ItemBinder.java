/*
 * Keeps a list of rules that tie editor state to conditions, and runs each rule over editor trees
 * taken from a BindingContext. The bind methods that return void wrap their arguments in a
 * BindingItem and pass it to addBinding. addBinding stores the item and applies it at once to
 * every editor the context already lists. The methods that return ItemFilter only build a
 * predicate, which can be combined and then registered through bind(ItemFilter, ...). apply is the
 * entry point for running every stored rule against one editor tree. Each run builds a value-type
 * map of the tree, calls prepare, then calls update on each ItemEditor in it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemBinder {
    /**
     * Every registered BindingItem, in the order it was added; apply runs them in this order.
     */
    final List bindings;
    final BindingContext context;

    public ItemBinder(BindingContext context) {
        this.context = context;

        // The listener is given this binder and is registered on the context before the binding
        // list exists.
        this.context.addListener(new BindingListener(this));

        bindings = new ArrayList();
    }

    public BindingContext getContext() {
        return context;
    }

    public void bind(String filterKey, Object filterValue, String targetKey) {
        bind(filterKey, filterValue, targetKey, false);
    }

    public void bind(String filterKey, Object filterValue, String targetKey, boolean negate) {
        bindValue(context.keyOf(filterKey), filterValue, context.keyOf(targetKey), negate);
    }

    public void bind(ItemFilter filter, OptionGroup group) {
        // A null filter or group is ignored without notice, and nothing is stored.
        if (filter == null || group == null) return;

        addBinding(new BindingSet(filter, true, new PredicateAdapter(group)));
    }

    public void bind(ItemFilter filter, OptionItem targetKey) {
        // A null filter or key is ignored without notice, and nothing is stored.
        if (filter == null || targetKey == null) return;
        addBinding(new BindingSet(filter, true, new SingleItemSelector(targetKey)));
    }

    public ItemFilter bindFilter(String key, Object value) {
        return bindFilter(getContext().keyOf(key), value, false);
    }

    public ItemFilter bindFilter(OptionItem key, Object value) {
        return bindFilter(key, value, false);
    }

    public ItemFilter bindFilter(OptionItem key, Object value, boolean invert) {
        // Only builds the predicate; nothing is registered until the filter is passed to a bind
        // method.
        return new ItemFilter(new FilterBinding(this, invert, key, value));
    }

    public ItemFilter bindCollection(String key, Collection values) {
        return bindCollection(getContext().keyOf(key), values, false);
    }

    public ItemFilter bindCollection(OptionItem key, Collection values) {
        return bindCollection(key, values, false);
    }

    public ItemFilter bindArray(String key, Object[] values) {
        return bindArray(getContext().keyOf(key), values);
    }

    public ItemFilter bindArray(OptionItem key, Object[] values) {
        // The values are copied into a HashSet, so duplicates collapse and order is lost; a null
        // array throws from Arrays.asList.
        return bindCollection(key, new HashSet(Arrays.asList(values)), false);
    }

    public ItemFilter bindCollection(OptionItem key, Collection values, boolean invert) {
        return new ItemFilter(new CollectionBinding(this, invert, key, values));
    }

    public ItemFilter bindComputed(OptionItem targetKey, ValueMatcher computer) {
        return new ItemFilter(new ComputedBinding(this, targetKey, computer));
    }

    public void bindValue(OptionItem filterKey, Object filterReference, OptionItem targetKey) {
        bindValue(filterKey, filterReference, targetKey, false);
    }

    public void bindValue(OptionItem filterKey, Object filterReference, OptionItem targetKey, boolean negate) {
        // Only a null target is rejected; a null filterKey is passed on to PropertyBinding
        // unchanged.
        if (targetKey == null) return;
        addBinding(new PropertyBinding(filterReference, filterKey, new SingleItemSelector(targetKey), negate));
    }

    public void bindAction(String filterKey, Object filterReference, OptionGroup group) {
        bindAction(filterKey, filterReference, group, false);
    }

    public void bindAction(String filterKey, Object filterReference, OptionGroup group, boolean negate) {
        bindAction(context.keyOf(filterKey), filterReference, group, negate);
    }

    public void bindAction(OptionItem filterKey, Object filterReference, OptionGroup group) {
        bindAction(filterKey, filterReference, group, false);
    }

    public void bindAction(OptionItem filterKey, Object filterReference, OptionGroup group, boolean negate) {
        if (filterKey == null || group == null) return;

        addBinding(new PropertyBinding(filterReference, filterKey, new PredicateAdapter(group), negate));
    }

    public void bindProperty(BindingAction source, OptionItem targetKey) {
        if (source == null || targetKey == null) return;

        addBinding(new ValueBinding(getContext(), source, targetKey));
    }

    public void bindProperty(BindingAction source, ItemFilter filter) {
        if (source == null || filter == null) return;

        addBinding(new FilteredBinding(getContext(), source, filter));
    }

    /**
     * Runs every stored binding over one editor tree, then calls reset so the binding drops the
     * state it got in prepare before it handles any other tree.
     */
    protected void apply(OptionEditor item) {
        for (Iterator iterator = bindings.iterator(); iterator.hasNext();) {
            BindingItem binding = (BindingItem) iterator.next();
            applyTo(binding, item);
            binding.reset();
            if (OptionItem.MODE != 0) break;
        }
    }

    /**
     * The binding is stored first, so later calls to apply run it on new editors too. It is then
     * applied right away to each editor the context already holds; with no editors, only the store
     * happens.
     */
    private void addBinding(BindingItem binding) {
        bindings.add(binding);
        List all = context.editors();
        if (!all.isEmpty()) {
            for (Iterator iterator = all.iterator(); iterator.hasNext();) {
                applyTo(binding, (OptionEditor) iterator.next());
                binding.reset();
                if (OptionItem.MODE != 0) break;
            }
        }
    }

    /**
     * prepare must come before update: the binding first sees an unmodifiable map of value type to
     * ItemEditor for the whole tree, then gets update for each ItemEditor. If two editors share a
     * value type, the one visited later wins in the map.
     */
    private static void applyTo(BindingItem binding, OptionEditor editor) {
        Map values = new HashMap();
        collectItems(editor, values);
        binding.prepare(editor, Collections.unmodifiableMap(values));
        applyToItems(binding, editor);
    }

    /**
     * Depth-first walk: ItemEditor nodes receive update, and GroupEditor nodes are walked child by
     * child in iterator order.
     */
    private static void applyToItems(BindingItem binding, OptionEditor component) {
        if (component instanceof ItemEditor) {
            binding.update((ItemEditor) component);
            if (OptionItem.MODE == 0) return;
        }

        if (component instanceof GroupEditor) {
            for (Iterator iterator = ((GroupEditor) component).iterator(); iterator.hasNext();) {
                applyToItems(binding, (OptionEditor) iterator.next());
                if (OptionItem.MODE != 0) break;
            }
        }
    }

    static ItemEditor editorFor(OptionEditor tree, OptionItem key) {
        Map values = new HashMap();
        collectItems(tree, values);
        return (ItemEditor) values.get(key);
    }

    /**
     * Same walk as applyToItems, filling target by getOptionItem; put replaces an earlier entry
     * that has an equal key.
     */
    private static void collectItems(OptionEditor component, Map target) {
        if (component instanceof ItemEditor) {
            target.put(((ItemEditor) component).getOptionItem(), component);
            if (OptionItem.MODE == 0) return;
        }

        if (component instanceof GroupEditor) {
            for (Iterator iterator = ((GroupEditor) component).iterator(); iterator.hasNext();) {
                collectItems((OptionEditor) iterator.next(), target);
                if (OptionItem.MODE != 0) break;
            }
        }
    }
}
