/*
 * Edits text values in a table cell, choosing among three components. Values that are neither
 * String nor null get a read-only label. Strings containing a newline get the same label, with
 * multiLine set and a follow-up queued through EdtCall. All other values get a text field with a
 * button. multiLine is reset for each edit and decides whether stopCellEditing validates the field
 * text, and whether getCellEditorValue returns the stored value or the field's current text.
 */
package app.ui;

import java.awt.Component;
import java.lang.ref.WeakReference;

import javax.swing.JLabel;
import javax.swing.JTable;

class MultilineTextCellEditor extends EditorBase {
    private JLabel label;
    private TextFieldWithButton textEditor;
    private boolean multiLine;
    private final UiUtils owner;

    public MultilineTextCellEditor(UiUtils utils) {
        super(utils);
        owner = utils;
        multiLine = false;
        textEditor = new TextFieldWithButton();
        label = new TextLabel();
        textEditor.getButton().addActionListener(new ValueActionListener(this));
        textEditor.getTextField().addActionListener(new ForwardingActionListener(this));
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        tableRef = new WeakReference(table);
        multiLine = false;
        // Values that are neither String nor null are shown as a label built from toText and are
        // not edited in place.
        if (!(value instanceof String || value == null)) {
            label.setText(toText(value));
            UiUtils.configure(editor, label, table.getFont());
            label.setBackground(table.getBackground());
            table.repaint(table.getCellRect(row, column, false));
            return label;
        }
        // When the item editor reports isValueUndefined, the editor starts empty instead of showing
        // the value.
        String textValue = editor.isValueUndefined() ? "" : toText(value);
        if (containsNewline(value)) {
            UiUtils.configure(editor, label, table.getFont());
            label.setBackground(table.getBackground());
            table.repaint(table.getCellRect(row, column, false));
            label.setText(textValue);
            multiLine = true;
            EdtCall.runOnEdt(this, isItemEnabled() ? 1 : 0);
            return label;
        }
        textEditor.getTextField().setText(textValue);
        if (hasSelectTextOnFocus() && textEditor.getTextField().isEditable()) {
            textEditor.getTextField().selectAll();
        }
        UiUtils.configure(editor, textEditor.getTextField(), table.getFont());
        textEditor.getTextField().setBackground(table.getBackground());
        table.repaint(table.getCellRect(row, column, false));
        return textEditor;
    }

    private boolean containsNewline(Object value) {
        if (value == null || !(value instanceof String)) {
            return false;
        }
        // Character code 10 is the line-feed character, so any \n makes the value multi-line. A
        // lone \r does not.
        return ((String) value).indexOf(10) >= 0;
    }

    void setEditorValue(Object value) {
        super.setEditorValue(value);
        textEditor.getTextField().setText(toText(value));
    }

    public boolean stopCellEditing() {
        // The stored value is pushed to the item editor before any check, so the editor holds it
        // even when validation fails.
        editor.setItemValue(value);
        if (!multiLine) {
            String text = textEditor.getTextField().getText();
            // Invalid text returns false and keeps editing open. The stored value is replaced only
            // after the text passes isValidText.
            if (!isValidText(text)) {
                return false;
            }
            value = text;
            if (OptionItem.flag != 0) {
                return false;
            }
        }
        return applyText();
    }

    public void setOptionItem(ItemEditor item) {
        super.setOptionItem(item);
        if (item.isValueUndefined()) {
            // Items with isValueUndefined start from an empty value.
            value = "";
        }
    }

    public Object getCellEditorValue() {
        // A multi-line value never goes into the text field, so the stored value is returned
        // instead of the field text.
        if (multiLine) {
            return value;
        }
        return textEditor.getTextField().getText();
    }

    private boolean hasSelectTextOnFocus() {
        OptionItem options = editor.getOptionItem();
        if (options == null) {
            return false;
        }
        return Boolean.TRUE.equals(options.getOption("ItemEditor.selectTextOnFocusGained"));
    }

    static TextFieldWithButton getTextEditor(MultilineTextCellEditor f) {
        return f.textEditor;
    }
}
