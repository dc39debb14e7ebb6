/*
 * Calls removeEdges on the given EdgeRemover for every action event, ignoring the event's content.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
	
	private final EdgeRemover remover;
	
	ForwardingActionListener(EdgeRemover remover) {
		this.remover = remover;
	}
	
	public void actionPerformed(ActionEvent event) {
		remover.removeEdges();
	}
}
