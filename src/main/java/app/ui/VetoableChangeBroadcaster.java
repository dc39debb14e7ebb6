/*
 * Contract for objects that let listeners veto property changes, either for every property or for
 * one named property.
 */
package app.ui;

import java.beans.VetoableChangeListener;

public interface VetoableChangeBroadcaster {
    void addVetoableChangeListener(VetoableChangeListener listener);
    void addVetoableChangeListener(String propertyName, VetoableChangeListener listener);
    void removeVetoableChangeListener(VetoableChangeListener listener);
    void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener);
}
