/*
 * Editor of a ComponentOptionItem: the item's own component is the editor's component and its
 * value; enabled follows the component, and the value is never undefined.
 */
package app.ui;

import javax.swing.JComponent;

class ComponentEditor extends AbstractItemEditor {
    private final JComponent component;

    ComponentEditor(ComponentOptionItem item) {
        super(item);
        component = item.getComponent();
    }

    public Object getItemValue() {
        return component;
    }

    public void setItemValue(Object value) {
    }

    public boolean isEnabled() {
        return component.isEnabled();
    }

    public void setEnabled(boolean value) {
        boolean old = component.isEnabled();
        if (old != value) {
            component.setEnabled(value);
            fireEnabledChanged(old, value);
        }
    }

    public boolean isValueUndefined() {
        return false;
    }

    public void setValueUndefined(boolean value) {
    }

    public JComponent getComponent() {
        return component;
    }
}
