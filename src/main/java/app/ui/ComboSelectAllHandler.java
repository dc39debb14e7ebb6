/*
 * Adds select-all on focus to ComboFocusHandler, but skips it when the focus came from a mouse
 * press, so a click is not overridden by selecting all the text.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

final class ComboSelectAllHandler extends ComboFocusHandler {
    private boolean focusedByMouse;
    private final StringBasedEditor editor;

    ComboSelectAllHandler(StringBasedEditor editor) {
        super(editor);
        this.editor = editor;
        this.focusedByMouse = false;
    }

    public void focusGained(FocusEvent e) {
        if (!focusedByMouse) {
            editor.textComponent.selectAll();
        }
        // Cleared on every focus gain, so only a press just before the focus counts.
        focusedByMouse = false;
    }

    public void mousePressed(MouseEvent e) {
        // A press in the already focused field brings no focus gain, so it leaves the flag clear.
        focusedByMouse = !editor.textComponent.hasFocus();
    }
}
