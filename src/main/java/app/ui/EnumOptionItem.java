/*
 * Option item whose value is one of a list of choices; a change of the choices fires
 * BindingKeys.ITEMS.
 */
package app.ui;

public class EnumOptionItem extends TypedOption implements ComboModel {
    private Object[] items;

    public EnumOptionItem(String name, Object value, Object[] items) {
        super(name, value);
        this.items = items;
    }

    public String getTypeName() {
        return "Enum";
    }

    public Object[] getItems() {
        return items;
    }

    public void setItems(Object[] items) {
        Object[] old = this.items;
        this.items = items;
        firePropertyChange(BindingKeys.ITEMS, old, items);
    }

    public void putItems(Object[] items, Object value) {
        setItems(items);
        setValue(value);
    }

    public void putItems(Object[] items) {
        setItems(items);
    }

    public Object[] fetchItems() {
        return items;
    }
}
