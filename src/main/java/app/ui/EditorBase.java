/*
 * Base of the option table's text cell editors (the popup cell editor): it holds the row's editor
 * and value and can open a popup text area under the cell, whose OK stops editing with the popup's
 * text and whose Cancel cancels it (CancelEditListener).
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.lang.ref.WeakReference;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

import app.util.ConverterFactory;

abstract class EditorBase extends AbstractCellEditor implements TableCellEditor, EdtTarget, ItemAware, EditStopper {
    WeakReference tableRef = new WeakReference(null);
    ItemEditor editor;
    Object value;
    JPopupMenu popup;
    JTextArea popupText;

    EditorBase(UiUtils marker) {
    }

    String toText(Object value) {
        return ConverterFactory.getDefault().format(value, Object.class);
    }

    void setEditorValue(Object value) {
        this.value = value;
    }

    /**
     * Whether the text converts to the item's value type.
     */
    boolean isValidText(String text) {
        try {
            ConverterFactory.getDefault().parse(text, editor.getOptionItem().getValueType());
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    /**
     * Ends the edit; text typed in an open popup becomes the value.
     */
    boolean applyText() {
        if (popup != null && popup.isVisible()) {
            setEditorValue(popupText.getText());
        }
        closePopup(this);
        fireEditingStopped();
        return true;
    }

    void setOptionItem(ItemEditor item) {
        editor = item;
        value = item.getItemValue();
    }

    public ItemEditor getItem() {
        return editor;
    }

    public void setItem(ItemEditor item) {
        setOptionItem(item);
    }

    boolean isItemEnabled() {
        return editor.isEnabled();
    }

    Object getEditorValue() {
        return getCellEditorValue();
    }

    void fireValue(Object value) {
        JTable table = (JTable) tableRef.get();
        if (table == null || !table.isEditing()) {
            return;
        }
        popupText = new JTextArea(toText(value), 5, 20);
        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        ok.addActionListener(new ForwardingActionListener(this));
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancel.addActionListener(new CancelEditListener(this));
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JScrollPane(popupText));
        content.add(buttons, BorderLayout.SOUTH);
        popup = new JPopupMenu();
        popup.add(content);
        Rectangle cell = table.getCellRect(table.getEditingRow(), table.getEditingColumn(), true);
        popup.show(table, cell.x, cell.y + cell.height);
        popupText.requestFocusInWindow();
    }

    /**
     * Opens the popup for the value when the row is enabled (n != 0).
     */
    public void handle(int n) {
        if (n != 0) {
            fireValue(value);
        }
    }

    public void stopEdit() {
        stopCellEditing();
    }

    static void closePopup(EditorBase editor) {
        if (editor.popup != null) {
            editor.popup.setVisible(false);
        }
    }
}
