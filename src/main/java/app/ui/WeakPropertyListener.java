/*
 * Each property change re-applies the stored context and value map to the editor through the
 * owning BindingAction. The editor is held weakly, so this listener does not keep it reachable.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Applies a property to a weakly referenced editor and unregisters itself
 * once the editor has been collected.
 */
final class WeakPropertyListener implements PropertyChangeListener {
	
	private final BindingAction action;
	
	private final BindingContext context;
	
	private final WeakReference targetRef;
	
	/**
	 * Passed unchanged to BindingAction.apply on every event.
	 */
	private final Map values;
	
	WeakPropertyListener(BindingAction action, OptionEditor target, BindingContext context, 
			Map values) {
		this.action = action;
		this.context = context;
		this.values = values;
		this.targetRef = new WeakReference(target);
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		OptionEditor target = (OptionEditor) this.targetRef.get();
		if (target != null) {
			apply(target);
			// While the editor is alive, the listener stays registered.
			if (OptionItem.FLAG == 0) return;
		}
		Object source = evt.getSource();
		// A source that is not a PropertyChangeRegistry keeps the listener, which then does
		// nothing on later events.
		if (source instanceof PropertyChangeRegistry) {
			((PropertyChangeRegistry) source).removePropertyChangeListener("value", this);
		}
	}
	
	public void apply(OptionEditor target) {
		this.action.apply(this.context, target, this.values);
	}
}
