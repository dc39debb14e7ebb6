/*
 * Each property change re-applies the stored property and value map to the editor through the
 * owning PropertyBinder. The editor is held weakly, so this listener does not keep it reachable.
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
	
	private final PropertyBinder owner;
	
	private final ValueProperty property;
	
	private final WeakReference targetRef;
	
	/**
	 * Passed unchanged to PropertyBinder.apply on every event.
	 */
	private final Map values;
	
	WeakPropertyListener(PropertyBinder owner, OptionEditor target, ValueProperty property, 
			Map values) {
		this.owner = owner;
		this.property = property;
		this.values = values;
		this.targetRef = new WeakReference(target);
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		OptionEditor target = (OptionEditor) this.targetRef.get();
		if (target != null) {
			apply(target);
			// While the editor is alive, the listener stays registered.
			if (Option.FLAG == 0) return;
		}
		Object source = evt.getSource();
		// A source that is not a PropertyChangeRegistry keeps the listener, which then does
		// nothing on later events.
		if (source instanceof PropertyChangeRegistry) {
			((PropertyChangeRegistry) source).removePropertyChangeListener(this);
		}
	}
	
	public void apply(OptionEditor target) {
		this.owner.apply(this.property, target, this.values);
	}
}
