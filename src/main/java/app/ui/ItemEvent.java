/*
 * Tells that an editor tree was added to or removed from a BindingContext.
 */
package app.ui;

import java.util.EventObject;

public class ItemEvent extends EventObject {
    private final OptionEditor item;

    public ItemEvent(Object source, OptionEditor item) {
        super(source);
        this.item = item;
    }

    public OptionEditor getItem() {
        return item;
    }
}
