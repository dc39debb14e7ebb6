/*
 * Repaints the whole JTable on every property change it receives, whatever the property's name or
 * values, so changed option rows are redrawn.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;

final class TableRepaintListener implements PropertyChangeListener
{
    final JTable table;
    
    TableRepaintListener(final JTable table) {
        super();
        this.table = table;
    }
    
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        this.table.repaint();
    }
}
