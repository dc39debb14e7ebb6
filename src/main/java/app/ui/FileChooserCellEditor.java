package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import app.util.ConverterFactory;
import app.util.ValueConverter;

class FileChooserCellEditor extends AbstractCellEditor implements TableCellEditor, ItemAware {
    private JPanel panel;
    private JButton browseButton;
    private JTextField textField;
    private ValueConverter converter;
    private ItemEditor item;

    public FileChooserCellEditor() {
        converter = ConverterFactory.getDefault();
        textField = new JTextField();
        textField.addActionListener(new DelegatingActionListener(this));
        browseButton = new JButton("...");
        browseButton.setMargin(new Insets(0, 0, 0, 0));
        // The button keeps its own width but takes the text field's height, so the two line up in
        // the cell.
        browseButton.setPreferredSize(new Dimension(browseButton.getPreferredSize().width, textField.getPreferredSize().height));
        browseButton.addActionListener(new BrowseActionListener(this));
        panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.add(textField, BorderLayout.CENTER);
        panel.add(browseButton, BorderLayout.EAST);
    }

    String stripFilePrefix(String path) {
        if (Boolean.TRUE.equals(getItem().getOptionItem().getOption("FileOptionItem.prefixFileProtocol")) &&
                path.startsWith("file://")) {
            return path.substring(7);
        }
        return path;
    }

    public ItemEditor getItem() {
        return item;
    }

    public void setItem(ItemEditor item) {
        this.item = item;
    }

    public Object getCellEditorValue() {
        return textField.getText();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        textField.setText(toText(value));
        table.repaint(table.getCellRect(row, column, false));
        return panel;
    }

    private String toText(Object value) {
        // A null value is converted as java.lang.Object
        Class objectClass = value != null ? value.getClass() : Object.class;
        // Conversion is asked for the value's own class.
        return converter.format(value, objectClass);
    }

    private JFileChooser createFileChooser() {
        if (item != null) {
            // A JFileChooser stored in the item's options is returned as is. Any other value, or
            // no item, yields a new open dialog.
            Object chooser = item.getOptionItem().getOption("FileOptionItem.fileChoose");
            if (chooser instanceof JFileChooser) {
                return (JFileChooser) chooser;
            }
        }
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        return fileChooser;
    }

    private void setChooserDirectory(JFileChooser fileChooser) {
        String path = stripFilePrefix(textField.getText());
        // An empty field leaves the chooser's directory unchanged.
        if (path.length() > 0) {
            File file = new File(path);
            // For a path that is not a directory, including one that does not exist, the chooser
            // opens in its parent, so "/tmp/a.png" opens "/tmp". A bare file name has no parent,
            // and a null directory sends JFileChooser to its default directory.
            if (!file.isDirectory()) {
                file = file.getParentFile();
            }
            fileChooser.setCurrentDirectory(file);
        }
    }

    private int showChooserDialog(JFileChooser fileChooser) {
        // The chooser's dialog type picks the matching show method, each parented on the panel,
        // and unknown types fall back to an open dialog. The result is the chooser's approve or
        // cancel code.
        switch (fileChooser.getDialogType()) {
            case JFileChooser.OPEN_DIALOG:
                return fileChooser.showOpenDialog(panel);
            case JFileChooser.SAVE_DIALOG:
                return fileChooser.showSaveDialog(panel);
            case JFileChooser.CUSTOM_DIALOG:
                return fileChooser.showDialog(panel, fileChooser.getApproveButtonText());
            default:
                return fileChooser.showOpenDialog(panel);
        }
    }

    static void commitEdit(FileChooserCellEditor editor) {
        // Fires editing-stopped directly, without going through stopCellEditing, as stopEditingFor
        // also does.
        editor.fireEditingStopped();
    }

    static JFileChooser getFileChooser(FileChooserCellEditor editor) {
        return editor.createFileChooser();
    }

    static void setChooserDirectoryFor(FileChooserCellEditor editor, JFileChooser chooser) {
        editor.setChooserDirectory(chooser);
    }

    static int showChooserFor(FileChooserCellEditor editor, JFileChooser chooser) {
        return editor.showChooserDialog(chooser);
    }

    static ValueConverter getConverter(FileChooserCellEditor editor) {
        return editor.converter;
    }

    static JTextField getTextField(FileChooserCellEditor editor) {
        return editor.textField;
    }

    static void stopEditingFor(FileChooserCellEditor editor) {
        editor.fireEditingStopped();
    }

    static void cancelEditing(FileChooserCellEditor editor) {
        editor.fireEditingCanceled();
    }
}
