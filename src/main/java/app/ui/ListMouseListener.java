/*
 * A click in an ImagePopupMenu's list closes the popup and reports the selected entry as the choice.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

class ListMouseListener extends MouseAdapter {
    private final ImagePopupMenu owner;
    private final JList list;

    ListMouseListener(ImagePopupMenu owner, JList list) {
        this.owner = owner;
        this.list = list;
    }

    public void mouseClicked(MouseEvent e) {
        ImagePopupMenu.setBrowseFailed(owner, false);
        ImagePopupMenu.getMenuOf(owner).setVisible(false);
        owner.notifyChanged(list.getSelectedValue());
    }
}
