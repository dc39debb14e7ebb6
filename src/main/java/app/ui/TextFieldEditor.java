/*
 * A single-line text editor over a JTextField whose column count comes from getColumns. The
 * constructor adds a key listener, and commitText passes the field's current text to updateText
 * with true.
 */
package app.ui;

import java.awt.Color;
import java.util.Map;

import javax.swing.JTextField;

class TextFieldEditor extends StringBasedEditor {
    public TextFieldEditor(OptionItem option,Map arguments) {
        this(option,arguments,new JTextField(getColumns(option,arguments)));
    }
    TextFieldEditor(OptionItem option,Map arguments,JTextField textField) {
        super(option,arguments,textField);
        textField.addKeyListener(new EnterKeyAdapter(this));
    }
    protected void commitText() {
        this.updateText(this.textComponent.getText(  ), true);
    }
    Color getBackgroundFor(boolean enabled) {
        // The normal text-field background is used when isEnabled is true, and the
        // inactive one when it is false.
        return enabled ? UiDefaults.getColor("TextField.background") : UiDefaults.getColor("TextField.inactiveBackground");  
    }
}
