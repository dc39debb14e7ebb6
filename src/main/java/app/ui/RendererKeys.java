/*
 * The key under which MappedCellRenderer keeps the renderer of an item's kind, or of an item that
 * carries its own renderer, and the item attribute that may hold that renderer (the one its combo
 * box uses too).
 */
package app.ui;

import javax.swing.table.TableCellRenderer;

final class RendererKeys {
    private RendererKeys() {
    }

    static String keyOf(OptionItem item) {
        Object own = item.getProperty(rendererProperty());
        return own instanceof TableCellRenderer ? item.getTypeName() + "@" + System.identityHashCode(own) : item.getTypeName();
    }

    static String rendererProperty() {
        return ComboModel.RENDERER_KEY;
    }
}
