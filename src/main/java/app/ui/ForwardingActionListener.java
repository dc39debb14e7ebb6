/*
 * Calls stopEdit on the given EditStopper for every action event, ignoring the event's content.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
	
	private final EditStopper editor;
	
	ForwardingActionListener(EditStopper editor) {
		this.editor = editor;
	}
	
	public void actionPerformed(ActionEvent event) {
		editor.stopEdit();
	}
}
