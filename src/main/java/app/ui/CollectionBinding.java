/*
 * Rule condition: the value in the editor of one item is among the given values (inverted on
 * request).
 */
package app.ui;

import java.util.Collection;

final class CollectionBinding extends FilterBinding {
    CollectionBinding(ItemBinder binder, boolean invert, OptionItem key, Collection values) {
        super(binder, invert, key, values);
    }

    boolean test(Object editorValue) {
        return ((Collection) value).contains(editorValue);
    }
}
