/*
 * Hears editor trees being added to or removed from a BindingContext.
 */
package app.ui;

public interface ItemEventListener {
    void itemAdded(ItemEvent e);

    void itemRemoved(ItemEvent e);
}
