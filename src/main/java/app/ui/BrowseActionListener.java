/*
 * The browse button of FileChooserCellEditor: opens its chooser at the text's directory; an approved
 * file's path goes into the text field and ends the edit, otherwise the edit is cancelled.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

class BrowseActionListener implements ActionListener {
    private final FileChooserCellEditor editor;

    BrowseActionListener(FileChooserCellEditor editor) {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = FileChooserCellEditor.getFileChooser(editor);
        FileChooserCellEditor.setChooserDirectoryFor(editor, chooser);
        if (FileChooserCellEditor.showChooserFor(editor, chooser) == JFileChooser.APPROVE_OPTION) {
            FileChooserCellEditor.getTextField(editor).setText(chooser.getSelectedFile().getPath());
            FileChooserCellEditor.stopEditingFor(editor);
        } else {
            FileChooserCellEditor.cancelEditing(editor);
        }
    }
}
