/*
 * Toggles an ItemEditor's select-on-focus setting by whether a property's new value equals a
 * fixed expected value, holding the editor only weakly so the listener doesn't keep it alive.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

final class WeakValueListener
        implements PropertyChangeListener {
    private final WeakReference targetRef;
    private final Object expected;
    private final boolean negate;

    public WeakValueListener(ItemEditor target, Object expected, boolean negate) {
        this.targetRef = new WeakReference(target);
        this.expected = expected;
        this.negate = negate;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        ItemEditor ed = (ItemEditor) this.targetRef.get();
        if (ed == null) {
            Object src = evt.getSource();
            if (!(src instanceof PropertyChangeRegistry)) {
                return;
            }

            ((PropertyChangeRegistry) src).removePropertyChangeListener("value", this);
            if (OptionItem.flag == 0) {
                return;
            }
        }

        // The setting is true when the values are equal, flipped by negate: new 3 against expected 3
        // gives true with negate false and false with negate true.
        ed.setEnabled(this.negate ^ this.valuesEqual(evt.getNewValue(), this.expected));
    }

    private boolean valuesEqual(Object a, Object b) {
        return !OptionValues.differs(a, b);
    }
}
