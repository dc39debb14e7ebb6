/*
 * On a checkbox action, clears the editor's font-name flag and fires a value change. The old value
 * is the opposite of the box's current selection, and the new value is the selection itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener
            implements ActionListener {

	private final CheckBoxEditor editor;

	/**
	 * Constructor.
	 */
	ToggleActionListener(CheckBoxEditor editor) {
		super();
		this.editor = editor;
	}
	
    public void actionPerformed(ActionEvent e) {
        editor.setValueUndefined(false);
        editor.fireValueChanged(OptionValues.fromBoolean(! CheckBoxEditor.getCheckBox(editor).isSelected()), OptionValues
                .fromBoolean(CheckBoxEditor.getCheckBox(editor).isSelected()));
    }
    
}
