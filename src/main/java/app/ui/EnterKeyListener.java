/*
 * Commits the text of a TextFieldEditor on Enter. Key code 10 is KeyEvent.VK_ENTER, and a modifier
 * value of 0 rules out Shift, Ctrl, Alt and Meta.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter
{
    private final TextFieldEditor owner;
    
    EnterKeyListener(final TextFieldEditor owner) {
        super();
        this.owner = owner;
    }
    
    // plain Enter without modifiers commits the text
    public void keyPressed(final KeyEvent keyEvent) {
        if (KeyEvent.VK_ENTER == keyEvent.getKeyCode() && 0 == keyEvent.getModifiers()) {
            this.owner.commitText();
        }
    }
}
