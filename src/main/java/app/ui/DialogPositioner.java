package app.ui;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * Positions a dialog.
 */
interface DialogPositioner {

    /**
     * Position the given dialog.
     *
     * @param reference the reference component
     * @param dialog    the dialog to position
     */
    void place(Component reference, JDialog dialog);
}
