/*
 * A table cell editor backed by a check box that shows the given value and ignores the table,
 * selection, row and column.
 */
package app.ui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

class CheckBoxTableCellEditor extends DefaultCellEditor {
    public CheckBoxTableCellEditor() {
        super(new JCheckBox());
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        // The value is only passed to the delegate, and the same shared check box is returned for
        // every cell.
        delegate.setValue(value);
        return editorComponent;
    }
}
