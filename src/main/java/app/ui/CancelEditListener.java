/*
 * When an action fires, cancels the popup cell editor's current edit and then closes its popup.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelEditListener implements ActionListener {

    private final PopupCellEditor owner;

    /**
     * Constructor.
     */
    CancelEditListener(PopupCellEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.cancelCellEditing();
        PopupCellEditor.closePopup(this.owner);
    }

}
