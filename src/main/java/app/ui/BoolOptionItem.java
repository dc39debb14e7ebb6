/*
 * Option item whose value is a Boolean.
 */
package app.ui;

public class BoolOptionItem extends TypedOption {
    public BoolOptionItem(String name, boolean value) {
        super(name, Boolean.valueOf(value));
        setValueType(Boolean.TYPE);
    }

    public String getTypeName() {
        return "Bool";
    }
}
