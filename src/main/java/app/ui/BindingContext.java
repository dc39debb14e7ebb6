/*
 * The options of editor rules: their items, looked up by name, and the editor trees built for them
 * (held weakly); ItemBinder hears each tree added here.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BindingContext {
    private final Collection items;
    private final WeakListenerList trees = new WeakListenerList(this);

    public BindingContext(Collection items) {
        this.items = items;
    }

    public OptionItem keyOf(String name) {
        for (Iterator it = items.iterator(); it.hasNext();) {
            OptionItem item = (OptionItem) it.next();
            if (item.getName().equals(name)) return item;
        }
        return null;
    }

    public void addEditor(OptionEditor tree) {
        trees.add(tree);
    }

    public void removeEditor(OptionEditor tree) {
        trees.remove(tree);
    }

    public List editors() {
        return trees.getItems();
    }

    public void addListener(ItemEventListener l) {
        trees.addListener(l);
    }
}
