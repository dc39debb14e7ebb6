/*
 * Menu action with the given label that calls select(null) on its ColorPopupMenu whenever it
 * fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MenuItemAction extends AbstractAction {
	final private ColorPopupMenu popup;
	
	MenuItemAction(ColorPopupMenu popup, String string) {
		super(string);
		this.popup = popup;
	}

	public void actionPerformed(ActionEvent e) {
		popup.select(null);
	}
}
