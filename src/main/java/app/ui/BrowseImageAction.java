/*
 * Menu action with the given label. Performing it passes the owner's menu, obtained through
 * getMenuOf, to the owner's browseFile.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BrowseImageAction extends AbstractAction {

	private final ImagePopupMenu owner;

	BrowseImageAction(ImagePopupMenu owner, String text) {
		super(text);
		this.owner = owner;
	}

    public void actionPerformed(ActionEvent e) {
    	owner.browseFile(ImagePopupMenu.getMenuOf(owner));
    }

}
