/*
 * A component made of a text field and a button.
 */
package app.ui;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

interface TextFieldHost {
    JTextField getTextField();

    AbstractButton getButton();
}
