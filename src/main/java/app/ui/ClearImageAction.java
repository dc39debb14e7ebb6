/*
 * The "No image" entry of an ImagePopupMenu: reports the item's empty value as the choice.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearImageAction extends AbstractAction {
    private final ImagePopupMenu owner;
    private final Object emptyValue;

    ClearImageAction(ImagePopupMenu owner, String label, Object emptyValue) {
        super(label);
        this.owner = owner;
        this.emptyValue = emptyValue;
    }

    public void actionPerformed(ActionEvent e) {
        ImagePopupMenu.setBrowseFailed(owner, false);
        owner.notifyChanged(emptyValue);
    }
}
