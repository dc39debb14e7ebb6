/*
 * Keeps an ItemEditor's select-on-focus setting tied to whether a filter matches an option editor.
 * It re-evaluates on every property change and holds both objects only weakly.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

final class WeakBindingListener
        implements PropertyChangeListener {
    private final WeakReference targetRef;
    private final WeakReference ownerRef;
    private final ItemFilter predicate;
    private final boolean negate;

    public WeakBindingListener(OptionEditor target, ItemEditor owner, ItemFilter pp, boolean negate) {
        this.targetRef = new WeakReference(target);
        this.ownerRef = new WeakReference(owner);
        this.predicate = pp;
        this.negate = negate;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        ItemEditor editor = (ItemEditor) this.ownerRef.get();
        if (editor == null) {
            Object obj = evt.getSource();
            if (!(obj instanceof PropertyChangeRegistry)) {
                return;
            }

            ((PropertyChangeRegistry) obj).removePropertyChangeListener("value", this);
            if (OptionItem.flag == 0) {
                return;
            }
        }

        // Nothing is applied once the target option editor has been collected.
        OptionEditor target = (OptionEditor) this.targetRef.get();
        if (target != null) {
            this.apply(target, editor);
        }

    }

    /**
     * Can also be called directly. The setting becomes the filter's match result, inverted when
     * negate is true; for example, matches true and negate true gives false.
     */
    public void apply(OptionEditor o, ItemEditor item) {
        boolean matches = this.predicate.matches(o);
        item.setEnabled(this.negate ^ matches);
    }
}
