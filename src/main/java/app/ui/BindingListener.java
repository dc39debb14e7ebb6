/*
 * Runs an ItemBinder's rules over each editor tree added to its context.
 */
package app.ui;

final class BindingListener implements ItemEventListener {
    private final ItemBinder binder;

    BindingListener(ItemBinder binder) {
        this.binder = binder;
    }

    public void itemAdded(ItemEvent e) {
        binder.apply(e.getItem());
    }

    public void itemRemoved(ItemEvent e) {
    }
}
