/*
 * The trigger action of a ColorFieldEditor whose item has a popup: shows the colour popup, aligned
 * left when the swatch label sent the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupOnClickListener implements ActionListener {
    private final ColorFieldEditor owner;

    PopupOnClickListener(ColorFieldEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showPopup("JTextFieldColorEditor.leftAlignedPopup".equals(e.getActionCommand()));
    }
}
