package app.ui;

import java.awt.Component;
import java.io.File;
import java.lang.ref.WeakReference;

import javax.swing.AbstractCellEditor;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.util.ConverterFactory;
import app.util.ValueConverter;

/**
 * Editor for an option item that refers to a file.
 * 
 */
class FileOptionEditor extends AbstractCellEditor implements TableCellEditor, ItemAware, EditStopper {

    private TextFieldWithButton editorPanel;

    private ValueConverter formatter;
    /**
     * Held weakly so the editor does not keep a table alive. It is reset each time editing starts
     * and used to place the chooser dialog.
     */
    WeakReference tableRef;

    private ItemEditor item;

    /**
     * Constructor.
     */
    FileOptionEditor() {
        super();
        this.formatter = ConverterFactory.getDefault();
        this.editorPanel = new TextFieldWithButton();
        this.editorPanel.getTextField().addActionListener(new ForwardingActionListener(this));
        this.editorPanel.getButton().addActionListener(new ChooseFileAction(this));
    }

    /**
     * Adds the file protocol to a file name if needed.
     * 
     * @param text the file name
     * @return the text with the file protocol added
     */
    String addFileProtocol(String text) {
        if (Boolean.TRUE.equals(getItem().getOptionItem().getProperty(
            "FileOptionItem.prefixFileProtocol")) &&
            (! text.startsWith("file://")) && text.trim().length() > 0) {
            text = "file://" + text;
        }
        return text;
    }
    
    /**
     * Strips the file protocol from a file name if needed.
     * 
     * @param text the file name
     * @return the text with the file protocol stripped off
     */
    String stripFileProtocol(String text) {
        if (Boolean.TRUE.equals(getItem().getOptionItem().getProperty(
                "FileOptionItem.prefixFileProtocol")) &&
            text.startsWith("file://")) {
            text = text.substring(7);
        }
        return text;
    }

    public ItemEditor getItem() {
        return this.item;
    }

    public void setItem(ItemEditor item) {
        this.item = item;
    }

    public Object getCellEditorValue() {
        // Returns the raw text; no file protocol is added or stripped here.
        return this.editorPanel.getTextField().getText();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.tableRef = new WeakReference(table);
        this.editorPanel.getTextField().setText(formatValue(value));
        if (shouldSelectOnFocus() && this.editorPanel.getTextField().isEditable()) {
            this.editorPanel.getTextField().selectAll();
        }
        table.repaint(table.getCellRect(row, column, false));
        return this.editorPanel;
    }

    private String formatValue(Object value) {
        // A null value has no class, so it is formatted with Object.class as its type.
        return this.formatter.format(value, value != null ? value.getClass() : Object.class);
    }

    private JFileChooser createFileChooser() {
        if (this.item != null) {
            // A JFileChooser stored on the value type is reused as is, so its settings and last
            // directory carry over between edits. Anything else falls back to a fresh open dialog.
            Object object = this.item.getOptionItem().getProperty("FileOptionItem.fileChoose");
            if (object instanceof JFileChooser) {
                return (JFileChooser)object;
            }
        }
        JFileChooser result = new JFileChooser();
        result.setDialogType(JFileChooser.OPEN_DIALOG);
        return result;
    }

    private void setChooserDirectory(JFileChooser fc) {
        // Blank text leaves the chooser's directory as it was.
        String path = stripFileProtocol(this.editorPanel.getTextField().getText());
        if (path.length() > 0) {
            File file = new File(path);
            if (! file.isDirectory()) {
                // Anything that is not an existing directory is replaced by its parent; for
                // example "/tmp/a.txt" gives "/tmp". A path with no parent gives null, which
                // JFileChooser treats as the user's default directory.
                file = file.getParentFile();
            }
            fc.setCurrentDirectory(file);
        }
    }

    private int showChooser(JFileChooser fc) {
        // The dialog's parent comes from WindowPlacement, given the value type, the remembered
        // table (null once collected) and the editor panel.
        Component sdp = WindowPlacement.resolveAnchor(getItem().getOptionItem(), (JTable)this.tableRef.get(), this.editorPanel);

        // A custom dialog uses the chooser's own approve text, and any unknown dialog type falls
        // back to an open dialog.
        switch (fc.getDialogType()) {

            case JFileChooser.CUSTOM_DIALOG:
                return fc.showDialog(sdp, fc.getApproveButtonText());

            case JFileChooser.OPEN_DIALOG:
                return fc.showOpenDialog(sdp);

            case JFileChooser.SAVE_DIALOG:
                return fc.showSaveDialog(sdp);

            default:
                return fc.showOpenDialog(sdp);
        }
    }

    private boolean shouldSelectOnFocus() {
        OptionItem type = this.item.getOptionItem();
        // Without a value type there is no select-all; only a property value of Boolean.TRUE turns
        // it on.
        if (type == null) return false;
        return Boolean.TRUE.equals(type.getProperty("ItemEditor.selectTextOnFocusGained"));
    }

    public void stopEdit() {
        stopCellEditing();
    }

    static JFileChooser getChooser(FileOptionEditor editor) {
        return editor.createFileChooser();
    }

    static void setChooserDirectory(FileOptionEditor editor, JFileChooser fc) {
        editor.setChooserDirectory(fc);
    }

    static int showChooser(FileOptionEditor editor, JFileChooser fc) {
        return editor.showChooser(fc);
    }

    static TextFieldWithButton getEditorPanel(FileOptionEditor editor) {
        return editor.editorPanel;
    }

    static void finishEditing(FileOptionEditor editor) {
        editor.fireEditingStopped();
    }

    static void cancelEditing(FileOptionEditor editor) {
        editor.fireEditingCanceled();
    }

}
