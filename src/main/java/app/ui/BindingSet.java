/*
 * Collects item editors during one pass and binds them when the pass ends. At reset, each editor
 * accepted by the condition is bound to the current option editor, but only if every required key
 * was seen. Required keys come from the filter's predicate at construction. Callers prepare with the
 * current editor, update with each item, then call reset, which binds first and then clears all
 * per-pass state.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Binds the matched items to the required items once all
 * required items have been collected.
 *
 */
final class BindingSet implements BindingItem {

    private final List items = new ArrayList();
    private final Collection matchedItems;
	private OptionEditor current;
	private final boolean enableOnMatch;
	private final Set keys;
	private final TargetSelector condition;
	private final ItemFilter filter;

    /**
     * Sets the current option editor.
     */
	public void prepare(OptionEditor current, Map map) {
		this.current = current;
	}

	/**
	 * Constructor.
	 * 
	 * @param filter the filter
	 * @param enableOnMatch the flag; its negation is passed to each binding listener
	 * @param condition the condition
	 */
	BindingSet(ItemFilter filter, boolean enableOnMatch, TargetSelector condition) {
		super();
		this.enableOnMatch = enableOnMatch;
		this.keys = new HashSet();
		this.filter = filter;
		filter.predicate.addAllTo(this.keys);
		this.condition = condition;
        this.matchedItems = new ArrayList(5);
	}

    public void update(ItemEditor editor) {
        // One item can land in both lists, when its type is a required key and also passes the
        // condition.
        if (this.keys.contains(editor.getOptionItem())) {
            this.items.add(editor);
        }
        if (this.condition.accepts(editor.getOptionItem())) {
        	this.matchedItems.add(editor);
        }
    }

    public void reset() {
    	bindValues();
        this.items.clear();
        this.matchedItems.clear();
        this.current = null;
    }

    private void bindValues() {
    	// Example: with keys {A, B}, binding happens only after two key items were collected and
    	// at least one item passed the condition.
    	if (this.items.size() == this.keys.size() &&
        	(! this.matchedItems.isEmpty())) {
    		Iterator it = this.matchedItems.iterator();
    		while (it.hasNext()) {
    			ItemEditor source = (ItemEditor)it.next();
    			// Each accepted editor gets its own listener, and the listener receives the
    			// negated flag.
    			WeakBindingListener bindingListener =
    				new WeakBindingListener(this.current, source, this.filter, ! this.enableOnMatch);
                Iterator it2 = this.items.iterator();

                while (it2.hasNext()) {
                    Object item = it2.next();
                    if (item instanceof PropertyChangeRegistry) {
                    	((PropertyChangeRegistry)item).addPropertyChangeListener("value",
                            bindingListener);
                    }
                }
    			// Applies the binding straight away, using the current editor and this source.
    			bindingListener.apply(this.current, source);
    		}
    	}
    }

}
