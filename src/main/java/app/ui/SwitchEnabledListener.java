/*
 * When the toggle checkbox fires, enables the label and sets the editor's select-text-on-focus
 * flag to match the toggle's selected state. Both updates are skipped while enabled is false.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

final class SwitchEnabledListener implements ActionListener {
	/**
	 * Starts true; clearing it silences the listener without unregistering it.
	 */
	boolean enabled;

	final private JLabel label;
	
	final private JCheckBox toggle;

	final private ItemEditor editor;
	
	final private SwitchPanel owner;

	SwitchEnabledListener(SwitchPanel owner, JLabel label, 
			JCheckBox toggle, ItemEditor editor) {
		this.owner = owner;
		this.label = label;
		this.toggle = toggle;
		this.editor = editor;
		this.enabled = true;
	}

	public void actionPerformed(ActionEvent e) {
		if (enabled) {
			this.label.setEnabled(this.toggle.isSelected());	
			this.editor.setEnabled(this.toggle.isSelected());	
		}
	}

}
