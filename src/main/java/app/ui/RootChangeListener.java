/*
 * Refreshes the option table's rows whenever its root reports a change.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RootChangeListener implements PropertyChangeListener {
    private final TreeTableModel model;

    RootChangeListener(TreeTableModel model, EmptyMarker marker) {
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent e) {
        model.fireTableDataChanged();
    }
}
