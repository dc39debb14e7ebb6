/*
 * Hands each property change's new value, together with the text component and the stored font, to
 * FontUpdater.apply.
 */
package app.ui;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.text.JTextComponent;

final class FontUpdateListener implements PropertyChangeListener {
	final JTextComponent component;
	final Font font;
	
	FontUpdateListener(JTextComponent component, Font font) {
		this.component = component;
		this.font = font;
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		FontUpdater.apply(this.component, e.getNewValue(), this.font);
	}
}
