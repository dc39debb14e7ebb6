/*
 * Option item whose value is a Boolean.
 */
package app.ui;

import javax.swing.JComponent;

public class BoolOptionItem extends TypedOption {
    public BoolOptionItem(String name, boolean value) {
        super(name, Boolean.valueOf(value));
        setValueType(Boolean.TYPE);
    }

    public JComponent createComponent(ActionResources resources, String keyBase) {
        return register(new CheckBoxEditor(this));
    }

    public String getTypeName() {
        return "Bool";
    }
}
