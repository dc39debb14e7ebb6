/*
 * Text the user types into an editor with an undefined value makes the value defined, so that the
 * text is committed when the editor loses the focus.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextDocumentListener implements DocumentListener {
    private final StringBasedEditor editor;

    TextDocumentListener(StringBasedEditor editor) {
        this.editor = editor;
    }

    public void insertUpdate(DocumentEvent e) {
        editor.setValueUndefined(false);
    }

    public void removeUpdate(DocumentEvent e) {
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
