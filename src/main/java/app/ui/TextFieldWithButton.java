/*
 * Combines a text field with a trailing button so the pair acts as one input. Focus requests, text
 * selection and key bindings that reach the panel are all routed to the text field, and the button
 * sits to its right.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

class TextFieldWithButton
        extends JPanel
        implements TextFieldHost {
    private final JTextField textField;
    private final AbstractButton button;

    TextFieldWithButton() {
        super(new BorderLayout());
        this.textField = FieldFactory.createTextField();
        this.add(this.textField, BorderLayout.CENTER);
        // The button is sized from the field's preferred height, so the field must be created and
        // added first.
        this.button = FieldFactory.createButton(this.textField.getPreferredSize().height);
        // Not focusable, so keyboard traversal and clicks on the button leave focus in the text
        // field.
        this.button.setFocusable(false);
        this.add(this.button, BorderLayout.EAST);
        this.setOpaque(false);
    }

    public JTextField getTextField() {
        return this.textField;
    }

    public AbstractButton getButton() {
        return this.button;
    }

    public void removeNotify() {
        // When focus is anywhere inside this panel, it is moved to the parent before removal so it
        // isn't left on a component leaving the hierarchy.
        if (this.button.hasFocus() || this.textField.hasFocus() || this.hasFocus()) {
            this.getParent().requestFocusInWindow();
        }

        boolean focusable = this.button.isFocusable();
        this.button.setFocusable(false);
        super.removeNotify();
        this.button.setFocusable(focusable);
    }

    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int i, boolean b) {
        // Bindings for events from any other source are re-created with the text field as source
        // and redispatched to it; returning true marks the keystroke as handled here.
        if (e.getSource() != this.textField && e.getSource() != this.button) {
            KeyEvent ne = new KeyEvent(this.textField, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(this.textField, ne);
            return true;
        } else {
            return super.processKeyBinding(ks, e, i, b);
        }
    }

    public void requestFocus() {
        this.textField.requestFocus();
    }

    public boolean requestFocusInWindow() {
        return this.textField.requestFocusInWindow();
    }

    public void selectRange(int start, int end) {
        this.textField.select(start, end);
    }

    public void selectAll() {
        this.textField.selectAll();
    }
}
