/*
 * An option item that holds its own value; setting it fires a "value" change on the item.
 */
package app.ui;

public abstract class TypedOption extends OptionItem {
    protected Object value;

    protected TypedOption(String name, Object value) {
        super(name);
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        Object old = this.value;
        this.value = value;
        firePropertyChange("value", old, value);
    }
}
