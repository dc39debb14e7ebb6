/*
 * A renderer or cell editor that is handed the item editor of the row it shows.
 */
package app.ui;

interface ItemAware {
    ItemEditor getItem();

    void setItem(ItemEditor item);
}
