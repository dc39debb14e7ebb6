/*
 * Commits the text of a StringBasedEditor on Ctrl+Enter, leaving plain Enter to the text
 * component. The modifiers must equal InputEvent.CTRL_MASK (2) exactly, so Ctrl+Shift+Enter does
 * nothing.
 */
package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CtrlEnterKeyListener extends KeyAdapter
{
    private final StringBasedEditor owner;
    
    CtrlEnterKeyListener(final StringBasedEditor owner) {
        super();
        this.owner = owner;
    }
    
    // Ctrl+Enter commits the text
    public void keyPressed(final KeyEvent keyEvent) {
        if (KeyEvent.VK_ENTER == keyEvent.getKeyCode() && InputEvent.CTRL_MASK == keyEvent.getModifiers()) {
            this.owner.commitText();
        }
    }
}
