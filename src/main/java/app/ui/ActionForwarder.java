/*
 * Any action event it receives becomes a call of openChooser on the owning color editor.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder
        implements ActionListener {
    private final ColorFieldEditor owner;

    ActionForwarder(ColorFieldEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.openChooser();
    }
}
