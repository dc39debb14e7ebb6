/*
 * Interface for looking up the JRadioButton that belongs to a given key.
 */
package app.ui;

import javax.swing.JRadioButton;

interface RadioButtonFactory {
	
	JRadioButton getButton(Object key);
	
}
