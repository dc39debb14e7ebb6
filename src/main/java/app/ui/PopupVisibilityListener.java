/*
 * Tracks an ImagePopupMenu's popup. Showing the popup sets the menu's browse-failed flag;
 * cancelling notifies the menu and clears the flag, as the popup hides next. When the popup hides,
 * the menu is notified only if the flag is still set.
 */
package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener {

	private final ImagePopupMenu menu;

	PopupVisibilityListener(ImagePopupMenu menu) {
		super();
		this.menu = menu;
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
		ImagePopupMenu.setBrowseFailed(this.menu, false);
		this.menu.notifyCancelled();
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		if (ImagePopupMenu.isBrowseFailed(this.menu)) {
			this.menu.notifyCancelled();
		}
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		ImagePopupMenu.setBrowseFailed(this.menu, true);
	}
}
