/*
 * One stored editor rule as ItemBinder runs it over an editor tree: prepare with the tree and its
 * item-to-editor map, update for each item editor, then reset.
 */
package app.ui;

import java.util.Map;

interface BindingItem {
    void prepare(OptionEditor tree, Map editors);

    void update(ItemEditor editor);

    void reset();
}
