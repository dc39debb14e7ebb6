/*
 * Listens for property changes and runs a binding action each time a filter's verdict on an option
 * editor turns from false to true. The editor is held weakly. Once it has been collected, the next
 * event removes this listener from its source, if the source supports removal.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.Map;

final class WeakFilterListener implements PropertyChangeListener {

    private final WeakReference ownerRef;
    private final ItemFilter test;
    private final BindingAction action;
    private boolean state;
    private final Map map;
    
	private BindingContext context;

    /**
     * Constructor.
     * 
     * @param context the context passed to the action
     * @param o the option editor to bind to
     * @param test the filter deciding the state
     * @param action the action to be carried out
     * @param map the map passed to the action
     */
    public WeakFilterListener(BindingContext context, OptionEditor o, ItemFilter test, BindingAction action, Map map) {
        super();
        this.context = context;
        this.map = map;
        this.ownerRef = new WeakReference(o);
        this.test = test;
        this.action = action;
        // The first verdict is taken here, so an editor that already matches triggers the action
        // only after it stops matching and then matches again.
        this.state = test.matches(o);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        OptionEditor owner = (OptionEditor)this.ownerRef.get();
        if (owner != null) {
            refresh(owner);
            if (OptionItem.flag == 0) return;
        }
        Object o = evt.getSource();
        if (o instanceof PropertyChangeRegistry) {
            ((PropertyChangeRegistry)o).removePropertyChangeListener(this);
        }
    }

	public void refresh(OptionEditor owner) {
		boolean nextState = this.test.matches(owner);
		// Only a change counts: false to true runs the action, true to false just records the new
		// state, and an unchanged verdict does nothing.
		if (nextState != this.state) {
			if (nextState) {
				action.apply(context, owner, map);
			}
			this.state = nextState;
		}
	}

}
