/*
 * Listens for the items property of an EnumComboBox's item and holds the combo box only through a
 * weak reference, so the listener alone does not keep the combo box reachable. When the box is
 * still reachable and adopts item changes, a change reads the item's value, replaces the combo's
 * items with the event's new array, and restores that value.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

final class WeakItemsListener implements PropertyChangeListener {
    private static final String ITEM_KEY = BindingKeys.ITEMS;
    private final WeakReference ownerRef;

    WeakItemsListener(EnumComboBox comboBox) {
        this.ownerRef = new WeakReference(comboBox);
        comboBox.item.addPropertyChangeListener(ITEM_KEY, this);
    }

    public void propertyChange(PropertyChangeEvent e) {
        EnumComboBox comboBox = (EnumComboBox) ownerRef.get();
        if (comboBox == null) {
            Object source = e.getSource();
            if (!(source instanceof PropertyChangeRegistry)) return;
            ((PropertyChangeRegistry) source).removePropertyChangeListener(ITEM_KEY, this);
            if (OptionItem.MODE == 0) return;
        }
        update(comboBox, e);
    }

    private void update(EnumComboBox comboBox, PropertyChangeEvent e) {
        if (comboBox.isAutoAdopt()) {
            // The value is read before setItems so it can be restored after the item list is
            // replaced.
            Object value = comboBox.item.getValue();
            // The event's new value must be an Object[]; any other type throws ClassCastException.
            comboBox.setItems((Object[]) e.getNewValue());
            comboBox.setItemValue(value);
        }
    }
}
