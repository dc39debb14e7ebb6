/*
 * Opens the FileOptionEditor's file chooser at the editor's directory and, on approval, writes the
 * canonical path of the chosen file, or of its parent when the file doesn't exist, into the
 * editor's text field.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import app.util.Log;

class ChooseFileAction implements ActionListener {
    private final FileOptionEditor editor;

    ChooseFileAction(FileOptionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = FileOptionEditor.getChooser(this.editor);

        FileOptionEditor.setChooserDirectory(this.editor, chooser);
        int returnValue = FileOptionEditor.showChooser(this.editor, chooser);

        // 0 is JFileChooser.APPROVE_OPTION; an approved choice is also finished, and cancelEditing
        // runs afterwards in every case.
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            File file = null;

            try {
                file = chooser.getSelectedFile();
                if (!file.exists()) {
                    file = file.getParentFile();
                }
                FileOptionEditor.getEditorPanel(this.editor).getTextField()
                    .setText(this.editor
                                 .addFileProtocol(file.getCanonicalPath()));
            } catch (IOException ex) {
                Log.log("file problem: " + ex);
            }
            FileOptionEditor.finishEditing(this.editor);
        }
        FileOptionEditor.cancelEditing(this.editor);
    }
}
