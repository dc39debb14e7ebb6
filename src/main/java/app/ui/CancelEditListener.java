/*
 * When an action fires, cancels the popup cell editor's (EditorBase's) current edit and then
 * closes its popup.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelEditListener implements ActionListener {

    private final EditorBase owner;

    /**
     * Constructor.
     */
    CancelEditListener(EditorBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.cancelCellEditing();
        EditorBase.closePopup(this.owner);
    }

}
