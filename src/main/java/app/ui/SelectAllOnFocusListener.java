/*
 * Selects all text in a number editor's field when focus arrives without a mouse press, and leaves
 * the caret alone when a click brought the focus. A press sets a flag that the next focus gain
 * reads and then clears.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

/**
 * Implements the "Select all text on focus gained" behaviour.
 *
 */
class SelectAllOnFocusListener extends CommitOnFocusListener {

	private boolean mousePressedFlag;
	private final NumberSliderEditor editor;

	/**
	 * Constructor.
	 */
	public SelectAllOnFocusListener(NumberSliderEditor editor) {
		super(editor, null);
		this.editor = editor;
		this.mousePressedFlag = false;
	}
	
    /**
     * Selects all text of the field if no mouse was pressed.
     * 
     * @param e the focus event
     */
    public void focusGained(FocusEvent e) {
		// when the focus comes from a mouse press on the field,
		// selecting all text is not wanted
		if (! this.mousePressedFlag) {
    		NumberSliderEditor.getTextField(editor).selectAll();
    	}
		// Cleared on every focus gain, so a single press suppresses the selection only once.
		this.mousePressedFlag = false;
    }

    /**
     * Sets the mousePressedFlag to ensure that selectAll won't be executed.
     * 
     * @param e the mouse event
     */
    public void mousePressed(MouseEvent e) {
    	// Works only if the press is handled before the focus gain it causes; the flag then waits
    	// for that focus event. A press in the already focused field brings no focus gain, so it
    	// leaves the flag clear.
    	this.mousePressedFlag = !NumberSliderEditor.getTextField(editor).hasFocus();
    }

}
