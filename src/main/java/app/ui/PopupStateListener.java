/*
 * Reacts to a ColorPopupMenu's visibility changes: showing resets its popup state to 0, cancelling
 * always calls open(), and hiding calls open() only while the state is 1.
 */
package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupStateListener
        implements PopupMenuListener {
    private final ColorPopupMenu owner;

    PopupStateListener(ColorPopupMenu owner) {
        this.owner = owner;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        this.owner.open();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        if (ColorPopupMenu.getState(this.owner) == 1) {
            this.owner.open();
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        ColorPopupMenu.setState(this.owner, 0);
    }
}
