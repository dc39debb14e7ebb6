/*
 * Both commit paths pass the presenter's own current value back to update with code 1, and both
 * are gated by isActive from SwitchableListener; the mouse callbacks and the remaining key and focus
 * callbacks do nothing.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Commits the typed value when the text field loses focus or Enter is pressed.
 */
class CommitOnFocusListener
        extends SwitchableListener
        implements FocusListener, KeyListener, MouseListener {
    private final NumberSliderEditor owner;

    private CommitOnFocusListener(NumberSliderEditor owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        // Temporary focus loss, such as to a popup, is skipped, as are editors for which
        // isValueUndefined is true; after the commit, the caret goes to position 0 so the start of
        // the text shows.
        if (this.isActive() && !this.owner.isValueUndefined() && !e.isTemporary()) {
            NumberSliderEditor.getPresenter(this.owner).commitValue(NumberSliderEditor.getPresenter(this.owner).getValue(), (byte) 1);
            NumberSliderEditor.getTextField(this.owner).setCaretPosition(0);
        }

    }

    public void keyPressed(KeyEvent e) {
        // Key code 10 is Enter; any modifier, such as Shift+Enter, skips the commit.
        if (this.isActive() && KeyEvent.VK_ENTER == e.getKeyCode() && 0 == e.getModifiers()) {
            NumberSliderEditor.getPresenter(this.owner).commitValue(NumberSliderEditor.getPresenter(this.owner).getValue(), (byte) 1);
        }

    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * The marker argument is ignored; it only gives this package-visible constructor a signature
     * distinct from the private one.
     */
    CommitOnFocusListener(NumberSliderEditor parent, EmptyMarker marker) {
        this(parent);
    }
}
