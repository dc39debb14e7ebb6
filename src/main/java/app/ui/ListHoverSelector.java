/*
 * Makes a JList follow the mouse: each move selects the cell nearest the pointer, as reported by
 * locationToIndex, without any click.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

class ListHoverSelector
        extends MouseMotionAdapter {
    private final JList list;
    private final ImagePopupMenu owner;

    ListHoverSelector(ImagePopupMenu owner, JList list) {
        this.owner = owner;
        this.list = list;
    }

    public void mouseMoved(MouseEvent e) {
        int i = this.list.locationToIndex(e.getPoint());
        this.list.setSelectedIndex(i);
    }
}
