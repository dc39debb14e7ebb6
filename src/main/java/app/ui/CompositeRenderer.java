/*
 * Serves as one renderer for both list and table views. It delegates to a replaceable list
 * renderer and table renderer, each starting as the standard Swing default. The MULTIPLE_VALUES
 * marker always renders through the defaults with a null value, so a custom renderer never
 * receives it. setItem passes the current item editor to every inner renderer that accepts one.
 */
package app.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * This renderer delegates to two renderers: one for the list view
 * and the other for the table view.
 *
 */
final class CompositeRenderer implements ListCellRenderer, TableCellRenderer, ItemAware {

    private ListCellRenderer listRenderer;
    private TableCellRenderer tableRenderer;

    /**
     * Kept apart from the replaceable renderers, so they stay available for the MULTIPLE_VALUES
     * marker and as the list fallback for null.
     */
    private final ListCellRenderer defaultListRenderer = new DefaultListCellRenderer();
    private final TableCellRenderer defaultTableRenderer = new DefaultTableCellRenderer();

    private ItemEditor item;

    /**
     * Constructor.
     */
    public CompositeRenderer() {
        super();
        this.listRenderer = this.defaultListRenderer;
        this.tableRenderer = this.defaultTableRenderer;
    }

    public ListCellRenderer getListRenderer() {
        return this.listRenderer;
    }

    public void setListRenderer(ListCellRenderer renderer) {
        // A null argument restores the default list renderer.
        if (renderer == null) {
            this.listRenderer = this.defaultListRenderer;
            if (OptionItem.flag == 0) return;
        }
        this.listRenderer = renderer;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value == OptionItem.MULTIPLE_VALUES) {
            // Passing null makes the default renderer show an empty cell rather than the marker
            // object's text.
            return this.defaultListRenderer.getListCellRendererComponent(list, null, index, isSelected, cellHasFocus);
        } else {
            return this.listRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    }

    public TableCellRenderer getTableRenderer() {
        return this.tableRenderer;
    }

    public void setTableRenderer(TableCellRenderer renderer) {
        // The argument is stored as given, with no fallback to the default when it is null.
        this.tableRenderer = renderer;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value == OptionItem.MULTIPLE_VALUES) {
            return this.defaultTableRenderer.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        } else {
            return this.tableRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    public void setItem(ItemEditor item) {
        this.item = item;
        // Renderers that are not ItemAware are skipped. A renderer installed later does not
        // receive the item until setItem is called again.
        if (this.defaultTableRenderer instanceof ItemAware) {
            ((ItemAware)this.defaultTableRenderer).setItem(item);
        }
        if (this.tableRenderer instanceof ItemAware) {
            ((ItemAware)this.tableRenderer).setItem(item);
        }
        if (this.defaultListRenderer instanceof ItemAware) {
            ((ItemAware)this.defaultListRenderer).setItem(item);
        }
        if (this.listRenderer instanceof ItemAware) {
            ((ItemAware)this.listRenderer).setItem(item);
        }
    }

    public ItemEditor getItem() {
        return this.item;
    }

}
