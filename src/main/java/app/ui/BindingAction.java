/*
 * A caller's action of an editor rule (ItemBinder.bindProperty), run on the editor tree with its
 * item-to-editor map.
 */
package app.ui;

import java.util.Map;

public interface BindingAction {
    void apply(BindingContext context, OptionEditor tree, Map editors);
}
