/*
 * Base for item editors that keep an OptionItem in step with a subclass view and route every
 * change through one EditorChangeSupport. Subclasses supply the value, the undefined flag and the
 * enabled flag through getItemValue/setItemValue, isValueUndefined/setValueUndefined and
 * isEnabled/setEnabled. clear() pushes these into the item and refresh() pulls
 * them back. The fire methods notify listeners first; when autoCommit is on, they then write the
 * new value into the item.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * Basic editor base class
 */
public abstract class AbstractItemEditor implements ItemEditor, PropertyChangeRegistry, VetoableChangeBroadcaster {

	/**
	 * Property names carried by the events fired below; AUTO_COMMIT_PROPERTY and AUTO_ADOPT_PROPERTY name the
	 * change events of the two flags themselves.
	 */
	public static final String ENABLED = "enabled";
	public static final String VALUE = "value";
	public static final String VALUE_UNDEFINED = "valueUndefined";
	public static final String AUTO_COMMIT_PROPERTY = "autoCommit";
	public static final String AUTO_ADOPT_PROPERTY = "autoAdopt";

	OptionItem item;
	private boolean autoCommit;
	private boolean autoAdopt;
	final EditorChangeSupport changeSupport;

	protected AbstractItemEditor(OptionItem item) {
		this.item = item;
		changeSupport = new EditorChangeSupport(this);
		// Only a Boolean.TRUE attribute turns a flag on, so a missing or non-Boolean attribute
		// leaves it false; the fields are set directly, so no change event fires during
		// construction.
		autoCommit = Boolean.TRUE.equals(item.getAttribute("ItemEditor.autoCommit"));
		autoAdopt = Boolean.TRUE.equals(item.getAttribute("ItemEditor.autoAdopt"));
	}

	public OptionItem getOptionItem() {
		return item;
	}

	public boolean isAutoCommit() {
		return autoCommit;
	}

	public void setAutoCommit(boolean autoCommit) {
		// Events fire only on an actual change, so setting the current value again is silent;
		// setAutoAdopt below follows the same rule.
		if (this.autoCommit != autoCommit) {
			boolean old = this.autoCommit;
			this.autoCommit = autoCommit;
			firePropertyChange(AUTO_COMMIT_PROPERTY, OptionValues.fromBoolean(old), OptionValues.fromBoolean(autoCommit));
		}
	}

	public boolean isAutoAdopt() {
		return autoAdopt;
	}

    public void setAutoAdopt(boolean autoAdopt) {
        boolean old = this.autoAdopt;
        if (old != autoAdopt) {
            this.autoAdopt = autoAdopt;
            firePropertyChange(AUTO_ADOPT_PROPERTY, OptionValues.fromBoolean(old), OptionValues.fromBoolean(autoAdopt));
        }
    }

	// Writes the editor's state to the item.
	public void clear() {
		// When isValueUndefined() is true the item's value is left as it is and only marked
		// undefined; otherwise the value is copied before the undefined flag is cleared.
		if (isValueUndefined()) {
			item.setValueUndefined(true);
		} else {
			item.setValue(getItemValue());
			item.setValueUndefined(false);
		}
		// The item's enabled state follows isEnabled() whichever branch ran.
		item.setEnabled(isEnabled());
	}

	// Reads the item's state into the editor.
	public void refresh() {
		// An undefined item sets the subclass flag and leaves the shown value untouched; a defined
		// one copies the value in before clearing the flag.
		if (item.isValueUndefined()) {
			setValueUndefined(true);
		} else {
			setItemValue(item.getValue());
			setValueUndefined(false);
		}
		setEnabled(item.isEnabled());
	}

	/**
	 * Loads the item's ValueProvider value into the editor through setItemValue; an item that is
	 * not a ValueProvider causes UnsupportedOperationException.
	 */
	public void commit() {
		if (item instanceof ValueProvider) {
			setItemValue(((ValueProvider) item).get());
		} else
			throw new UnsupportedOperationException();
	}

	/**
	 * Listeners are notified before the item is written, so with autoCommit on, a listener that
	 * reads the item during the event still sees the old value.
	 */
	protected void fireValueChanged(Object oldValue, Object newValue) {
		firePropertyChange(VALUE, oldValue, newValue);
		if (isAutoCommit()) {
			item.setValue(newValue);
		}
	}

	protected void fireEnabledChanged(boolean oldValue, boolean newValue) {
		firePropertyChange(ENABLED, OptionValues.fromBoolean(oldValue), OptionValues.fromBoolean(newValue));
		if (isAutoCommit()) {
			item.setEnabled(newValue);
		}
	}

	protected void fireValueUndefinedChanged(boolean oldValue, boolean newValue) {
		firePropertyChange(VALUE_UNDEFINED, OptionValues.fromBoolean(oldValue),
				OptionValues.fromBoolean(newValue));
		if (isAutoCommit()) {
			item.setValueUndefined(newValue);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(
			PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(propertyName, listener);
	}

	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}

	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	protected void firePropertyChange(PropertyChangeEvent event) {
		changeSupport.firePropertyChange(event);
	}


	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		changeSupport.removeVetoableChangeListener(listener);
	}

	public void addVetoableChangeListener(VetoableChangeListener listener) {
		changeSupport.addVetoableChangeListener(listener);
	}

	public void addVetoableChangeListener(String propertyName,
			VetoableChangeListener listener) {
		changeSupport.addVetoableChangeListener(propertyName, listener);
	}

	public void removeVetoableChangeListener(String propertyName,
			VetoableChangeListener listener) {
		changeSupport.removeVetoableChangeListener(propertyName, listener);
	}

	protected void fireVetoableChange(String propertyName, Object oldValue,
			Object newValue) throws PropertyVetoException {
		changeSupport.fireVetoableChange(propertyName, oldValue, newValue);
	}

	protected void fireVetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		changeSupport.fireVetoableChange(event);
	}
	
}
