/*
 * Lets a component that is not a button act as one: a click sends an ActionEvent, with the
 * component's "JTextFieldJButtonEditor.actionCommand" client property as command, to the listener.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class ButtonActivationListener extends MouseAdapter {
    private final ActionListener listener;

    ButtonActivationListener(ActionListener listener) {
        this.listener = listener;
    }

    public void mouseClicked(MouseEvent e) {
        Object command = ((JComponent) e.getSource()).getClientProperty("JTextFieldJButtonEditor.actionCommand");
        listener.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, (String) command));
    }
}
