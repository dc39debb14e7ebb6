/*
 * Dialog positioner whose place method does nothing, so each dialog keeps the position Swing would
 * normally give it.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * Does nothing, leaving the dialog where it normally appears.
 *
 */
final class NoOpDialogPositioner implements DialogPositioner {

	NoOpDialogPositioner() {}

    public void place(Component anchorComponent, JDialog dialog) {/*nop*/}

}
