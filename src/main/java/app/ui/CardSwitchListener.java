/*
 * Switches a CardLayout panel to the card named by each event's new value, using its toString(); a
 * null new value is ignored.
 */
package app.ui;

import java.awt.CardLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

final class CardSwitchListener implements PropertyChangeListener {

	private CardLayout layout;
	private JPanel panel;

	public CardSwitchListener(JPanel panel) {
		// The cast throws ClassCastException if the panel's layout is not a CardLayout.
		this((CardLayout) panel.getLayout(), panel);
	}

	public CardSwitchListener(CardLayout layout, JPanel panel) {
		this.layout = layout;
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent event) {
		Object newValue = event.getNewValue();
		if (newValue != null) {
			layout.show(panel, newValue.toString());
		}
	}
}
