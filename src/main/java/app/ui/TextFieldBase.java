/*
 * A text field editor shown as the field with a "..." button beside it (trigger); subclasses give
 * the button its action. The button is enabled with the field.
 */
package app.ui;

import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

class TextFieldBase extends TextFieldEditor {
    ComponentWithButton trigger;

    TextFieldBase(OptionItem item, Map options, JTextField field) {
        super(item, options, field);
    }

    void configure(OptionItem item, Map options) {
        trigger = new ComponentWithButton(textComponent);
    }

    public void setEnabled(boolean value) {
        super.setEnabled(value);
        trigger.setEnabled(value);
    }

    public JComponent getComponent() {
        return trigger;
    }
}
