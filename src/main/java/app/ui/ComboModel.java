/*
 * An item with a list of choices: the choices and the value can be set together, and fetchItems
 * gives the choices from the item's source. RENDERER_KEY and ITEM_LISTENER_KEY name the attributes
 * holding the list renderer and an ItemListener for its combo box.
 */
package app.ui;

interface ComboModel extends ObjectArrayAccessor {
    String RENDERER_KEY = "EnumOptionItem.renderer";
    String ITEM_LISTENER_KEY = "EnumOptionItem.itemListener";

    void putItems(Object[] items, Object value);

    void putItems(Object[] items);

    Object[] fetchItems();
}
