/*
 * A map of named properties whose changes go to PropertyChangeListeners, as events named after the
 * key with the given source.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores values by key and reports each change through PropertyChangeSupport, so every setter and
 * remover fires exactly one notification through the same support object that holds the listeners.
 */
class PropertyStore implements PropertyChangeRegistry {
    private final Map values = new HashMap();
    private final PropertyChangeSupport support;

    PropertyStore(Object source) {
        // Events carry the given source object, not this store, as their source.
        support = new PropertyChangeSupport(source);
    }

    public Object getProperty(String key) {
        return values.get(key);
    }

    public void setProperty(String key, Object value) {
        // put returns the previous value, or null for a new key, which becomes the event's old
        // value; no event goes out when old and new are equal and non-null.
        firePropertyChange(key, values.put(key, value), value);
    }

    public void removeProperty(String key) {
        // Removing a missing key still fires, with null as both old and new value.
        firePropertyChange(key, values.remove(key), null);
    }

    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        support.firePropertyChange(name, oldValue, newValue);
    }

    public void firePropertyChange(PropertyChangeEvent event) {
        support.firePropertyChange(event);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        support.addPropertyChangeListener(name, listener);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        support.removePropertyChangeListener(name, listener);
    }
}
