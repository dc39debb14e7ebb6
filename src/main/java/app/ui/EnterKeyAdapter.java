/*
 * Commits the text field editor's text on a plain Enter key press.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter extends KeyAdapter {
    private final TextFieldEditor editor;

    EnterKeyAdapter(TextFieldEditor textFieldEditor) {
        editor = textFieldEditor;
    }

    public void keyPressed(KeyEvent e) {
        // Key code 10 is VK_ENTER. Any modifier, such as Shift, skips the commit.
        if (KeyEvent.VK_ENTER == e.getKeyCode() && 0 == e.getModifiers()) {
            editor.commitText();
        }
    }
}
