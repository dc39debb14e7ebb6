/*
 * An editor's property store and listeners, with vetoable change listeners besides.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Adds a VetoableChangeSupport for the same source to the property store, so an editor can notify
 * plain listeners and also ask vetoable listeners before a change. Every add, remove and fire
 * method passes straight to that support object.
 */
class EditorChangeSupport extends PropertyStore implements VetoableChangeBroadcaster {
    private final VetoableChangeSupport vetoSupport;

    EditorChangeSupport(Object source) {
        super(source);
        vetoSupport = new VetoableChangeSupport(source);
    }

    public void addVetoableChangeListener(VetoableChangeListener listener) {
        vetoSupport.addVetoableChangeListener(listener);
    }

    public void addVetoableChangeListener(String name, VetoableChangeListener listener) {
        vetoSupport.addVetoableChangeListener(name, listener);
    }

    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        vetoSupport.removeVetoableChangeListener(listener);
    }

    public void removeVetoableChangeListener(String name, VetoableChangeListener listener) {
        vetoSupport.removeVetoableChangeListener(name, listener);
    }

    /**
     * Throws PropertyVetoException when a listener vetoes. The support then sends the reverse
     * change to the listeners it already told, so the caller must not apply the new value. Nothing
     * is fired when the old and new values are equal and non-null.
     */
    void fireVetoableChange(String name, Object oldValue, Object newValue) throws PropertyVetoException {
        vetoSupport.fireVetoableChange(name, oldValue, newValue);
    }

    void fireVetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
        vetoSupport.fireVetoableChange(event);
    }
}
