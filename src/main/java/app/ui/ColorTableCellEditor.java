/*
 * Edits color values in a table cell. The constructor builds a ColorTextField with a converter
 * taken from the option item, then passes that field and a property map to a TableCellPopupEditor
 * delegate. The delegate stores the value and supplies the component that is shown.
 * getTableCellEditorComponent records the table (weakly), the row and the column, and the static
 * accessors expose that state to the delegate and to listeners. stopCellEditing commits the
 * delegate's text unless stopping has been blocked through setStopBlocked. cancelCellEditing
 * clears that block.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

class ColorTableCellEditor extends AbstractCellEditor implements TableCellEditor, EditStopper {
    private final TableCellPopupEditor delegate;
    /**
     * Held weakly so the editor does not keep a discarded table reachable. It starts as an empty
     * reference, so focusTable does nothing until a cell has been edited.
     */
    private WeakReference tableRef;
    private int row;
    private int column;
    /**
     * While true, stopCellEditing refuses to end the edit and returns false. It is set through
     * setStopBlocked and cleared by cancelCellEditing.
     */
    private boolean stopBlocked;

    ColorTableCellEditor(ColorOptionItem item, LocalizedResources resources) {
        tableRef = new WeakReference(null);
        // The same converter goes into the property map and into the text field, so parsing and
        // display use one format.
        ColorConverter converter = ColorFieldEditor.createConverter(item);
        Map props = new HashMap();
        props.put("StringBasedOptionItem.converter", converter);
        if (Boolean.TRUE.equals(item.getOption("ColorOptionItem.ATTRIBUTE_USE_ICON_AS_TRIGGER"))) {
            props.put("JTextFieldColorEditor.useIconAsTrigger", Boolean.TRUE);
        }
        ColorTextField field = new ColorTextField(converter, false);
        UiUtils.configure(field);
        field.addActionListener(new ForwardingActionListener(this));
        props.put("JTextFieldColorEditor.buttonIsFocusable", Boolean.FALSE);
        props.put("JTextFieldColorEditor.showIcon", Boolean.TRUE);
        delegate = new TableCellPopupEditor(this, item, resources, props, field);
    }

    public Object getCellEditorValue() {
        return delegate.getItemValue();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        tableRef = new WeakReference(table);
        this.row = row;
        this.column = column;
        // The value is loaded before the optional select-all, so the selection covers the new
        // text.
        delegate.setItemValue(value);
        if (isSelectTextOnFocus()) {
            JTextField field = (JTextField) delegate.textComponent;
            if (field.isEditable()) {
                field.selectAll();
            }
        }
        table.repaint(table.getCellRect(row, column, false));
        return delegate.getComponent();
    }

    private boolean isSelectTextOnFocus() {
        OptionItem options = delegate.getOptionItem();
        return options != null && Boolean.TRUE.equals(options.getOption("ItemEditor.selectTextOnFocusGained"));
    }

    public boolean stopCellEditing() {
        if (!stopBlocked) {
            // The typed text is committed into the delegate before the base class fires
            // editing-stopped, so a table reading getCellEditorValue sees the committed value.
            delegate.commitText();
            return super.stopCellEditing();
        }
        return false;
    }

    public void cancelCellEditing() {
        stopBlocked = false;
        super.cancelCellEditing();
    }

    public void stopEdit() {
        stopCellEditing();
    }

    void focusTable() {
        JTable table = (JTable) tableRef.get();
        if (table != null && !table.hasFocus()) {
            table.requestFocus();
        }
    }

    static String formatColor(Color color, OptionItem options) {
        return ColorConverter.format(color);
    }

    static void fireStop(ColorTableCellEditor c) {
        c.fireEditingStopped();
    }

    /**
     * Returns its argument, so callers can use the assignment inline.
     */
    static boolean setStopBlocked(ColorTableCellEditor c, boolean blocked) {
        c.stopBlocked = blocked;
        return blocked;
    }

    static WeakReference getTableRef(ColorTableCellEditor c) {
        return c.tableRef;
    }

    static int getRow(ColorTableCellEditor c) {
        return c.row;
    }

    static int getColumn(ColorTableCellEditor c) {
        return c.column;
    }
}
