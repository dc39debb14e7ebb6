/*
 * Listener registration contract for objects that fire property changes, either to listeners for
 * every property or to listeners for one named property. Each add method has a matching remove
 * method, and a listener should be removed in the same form, with or without a property name, in
 * which it was added.
 */
package app.ui;

import java.beans.PropertyChangeListener;

public interface PropertyChangeRegistry {
  /**
   * Adds a PropertyChangeListener for all properties.
   * 
   * @param listener
   *            the PropertyChangeListener to be added
   */
  void addPropertyChangeListener(PropertyChangeListener listener);

  /**
   * Removes a PropertyChangeListener that was registered for all properties.
   * 
   * @param listener
   *            the PropertyChangeListener to be removed
   */
  void removePropertyChangeListener(PropertyChangeListener listener);

  /**
   * Removes a PropertyChangeListener for a specific property.
   * 
   * @param propertyName
   *            a valid property name
   * @param listener
   *            the PropertyChangeListener to be removed
   */
  void removePropertyChangeListener(String propertyName,
      PropertyChangeListener listener);

  /**
   * Adds a PropertyChangeListener for a specific property.
   * 
   * @param propertyName
   *            a valid property name
   * @param listener
   *            the PropertyChangeListener to be added
   */
  void addPropertyChangeListener(String propertyName,
      PropertyChangeListener listener);
}
