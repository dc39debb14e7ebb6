/*
 * The key under which MappedCellRenderer keeps the renderer of an item's kind, and the item
 * attribute that may hold the kind's own renderer (the one its combo box uses too).
 */
package app.ui;

final class RendererKeys {
    private RendererKeys() {
    }

    static String keyOf(OptionItem item) {
        return item.getTypeName();
    }

    static String rendererProperty() {
        return ComboModel.RENDERER_KEY;
    }
}
