/*
 * When the field fires an action, reads the editor's current value and passes it to the editor's
 * fireValue.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for an edit field.
 *
 */
class ValueActionListener implements ActionListener {

	private final MultilineTextCellEditor editor;

	/**
	 * Constructor taking the editor.
	 */
	ValueActionListener(MultilineTextCellEditor editor) {
		super();
		this.editor = editor;
	}

    public void actionPerformed(ActionEvent e) {
        editor.fireValue(editor.getEditorValue());
    }
}
