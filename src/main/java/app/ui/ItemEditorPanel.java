/*
 * The value-cell editor of the option table: each edit goes to a cell editor made for the row's
 * item kind, which gets the row through ItemAware and the row's value; that editor's stop and cancel
 * reach the table through EditorStopListener.
 */
package app.ui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

final class ItemEditorPanel extends AbstractCellEditor implements TableCellEditor {
    /**
     * Each edit is carried out by an inner cell editor; this class only picks that editor and
     * passes calls and events between it and the table.
     */
    private final CellEditorListener stopListener = new EditorStopListener(this);
    private final OptionController resources;
    /**
     * The inner editor of the edit under way; it is null until the first edit starts, so the
     * delegating methods below need an edit to have begun.
     */
    private TableCellEditor current;

    ItemEditorPanel(OptionController resources) {
        this.resources = resources;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        PropertyNode node = (PropertyNode) value;
        // A new editor is made for every edit, so nothing carries over from one row to the next.
        current = createEditor(node);
        if (current instanceof ItemAware) {
            ((ItemAware) current).setItem(node);
        }
        // a combo box stops itself while it is given the value; only the user's stop is heard
        Component component = current.getTableCellEditorComponent(table, node.getItemValue(), isSelected, row, column);
        current.addCellEditorListener(stopListener);
        return component;
    }

    /**
     * The first matching check wins. For example, a color item whose text-input attribute is
     * Boolean.TRUE gets ColorTableCellEditor, and one with the attribute absent or any other value
     * gets ColorCellEditor.
     */
    private TableCellEditor createEditor(PropertyNode node) {
        OptionItem item = node.getOptionItem();
        if (item instanceof BoolOptionItem) {
            return new CheckBoxTableCellEditor();
        }
        if (item instanceof ColorOptionItem) {
            return Boolean.TRUE.equals(item.getAttribute("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT"))
                    ? new ColorTableCellEditor((ColorOptionItem) item, resources)
                    : new ColorCellEditor((ColorOptionItem) item, resources);
        }
        if (item instanceof DoubleOptionItem) {
            return new DoubleCellEditor(node.getConverter());
        }
        if (item instanceof CommandOptionItem || item instanceof ActionOptionItem) {
            return new FileOptionEditor();
        }
        // This check tests the row node, not its item, and comes after the item-kind checks.
        if (node instanceof EnumComboBox) {
            return new DefaultCellEditor(new JComboBox(((EnumComboBox) node).getItems()));
        }
        // String items get a multiline editor; any kind not matched above falls back to a plain
        // text field.
        return item instanceof StringOptionItem ? new MultilineTextCellEditor(null) : new DefaultCellEditor(new JTextField());
    }

    public Object getCellEditorValue() {
        return current.getCellEditorValue();
    }

    public boolean stopCellEditing() {
        return current.stopCellEditing();
    }

    public void cancelCellEditing() {
        current.cancelCellEditing();
    }

    /**
     * The listener is detached first, so the finished inner editor no longer reports to this
     * panel; then the table's own listeners are told.
     */
    static void handleEditingStopped(ItemEditorPanel panel) {
        panel.current.removeCellEditorListener(panel.stopListener);
        panel.fireEditingStopped();
    }

    static void handleEditingCanceled(ItemEditorPanel panel) {
        panel.current.removeCellEditorListener(panel.stopListener);
        panel.fireEditingCanceled();
    }
}
