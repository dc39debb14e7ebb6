/*
 * Resolves a file through a JFileChooser shown as its dialog type asks (a custom dialog with its
 * approve text); the selected file on approval, else null.
 */
package app.ui;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

final class JFileChooserResolver implements FileResolver {
    final JFileChooser chooser;

    JFileChooserResolver(JFileChooser chooser) {
        this.chooser = chooser;
    }

    public File resolve(Component parent) {
        int result;
        switch (chooser.getDialogType()) {
            case JFileChooser.SAVE_DIALOG:
                result = chooser.showSaveDialog(parent);
                break;
            case JFileChooser.CUSTOM_DIALOG:
                result = chooser.showDialog(parent, chooser.getApproveButtonText());
                break;
            default:
                result = chooser.showOpenDialog(parent);
        }
        return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
