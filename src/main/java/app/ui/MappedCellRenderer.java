/*
 * Chooses a renderer for each option row by a key derived from the row's value type. Group rows
 * get a blank cell, rows with a registered renderer use it, and everything else uses a plain
 * default renderer. Registration prefers a renderer stored in the type's renderer property over
 * the supplied hint. Rows whose node reports isValueUndefined show an empty highlighted cell instead
 * of their value.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders an appropriate cell from a Map
 *
 */
final class MappedCellRenderer implements TableCellRenderer {

    /**
     * Read once when the class loads and shared by all instances.
     */
    private static final Color highlightBackground = UiDefaults.getBackground();

    /**
     * Three reusable Swing renderers, one each for plain values, blank group rows and highlighted
     * rows. Because they are reused, each returned component is valid only until the next call.
     */
    final DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
    final DefaultTableCellRenderer blankRenderer = new DefaultTableCellRenderer();
    final DefaultTableCellRenderer highlightRenderer = new DefaultTableCellRenderer();
    final Map renderers;

    /**
     * Constructor.
     * 
     * @param blankBackground the background for blank areas
     */
    public MappedCellRenderer(Color blankBackground) {
        super();
        this.blankRenderer.setText("");
        this.blankRenderer.setIcon(null);
        this.blankRenderer.setBackground(blankBackground);
        this.highlightRenderer.setText("");
        this.highlightRenderer.setIcon(null);
        this.highlightRenderer.setBackground(highlightBackground);
        this.renderers = new HashMap();
    }

    /**
     * Registers a TableCellRenderer for the given item type.
     */
    public void registerRenderer(OptionItem itemType, TableCellRenderer hint) {
        // A later registration under the same key replaces the earlier renderer.
        String key = RendererKeys.keyOf(itemType);
        Object value = itemType.getProperty(RendererKeys.rendererProperty());
        if (value instanceof TableCellRenderer) {
            this.renderers.put(key, value);
            if (OptionItem.flag == 0) return;
        }
        // A null hint never adds or replaces an entry.
        if (hint != null) {
            this.renderers.put(key, hint);
        }
    }
    
    /**
     * Clears this cell renderer.
     */
    public void clearRenderers() {
        this.renderers.clear();
    }

    /**
     * Gets an appropriate component according to the given information.
     * 
     * @param table the table
     * @param value the object to be displayed
     * @param isSelected true if the component is selected
     * @param hasFocus true if the component has focus
     * @param row the row being renderer
     * @param column the column being rendered
     * @return the component ready to paint this part of the table
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value != null) {
            // Focus is never drawn on option rows; a null value keeps the caller's hasFocus for
            // the default renderer.
            hasFocus = false;
            // Any non-null value must be a TableRow, and a non-group one a PropertyNode, or the
            // casts fail.
            TableRow tableRow = (TableRow)value;
            if (tableRow.isGroup()) {
                blankRenderer.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
                // Unselected group rows are filled with the table's grid color; selected ones keep
                // the selection colors set by the default renderer.
                if (! isSelected) {
                    blankRenderer.setBackground(table.getGridColor());
                }
                return blankRenderer;
            }
            PropertyNode node = (PropertyNode)tableRow;
            String key = RendererKeys.keyOf(node.getOptionItem());
            if (key != null) {
                TableCellRenderer renderer = (TableCellRenderer)this.renderers.get(key);
                if (renderer != null) {
                    if (renderer instanceof ItemAware) {
                        ((ItemAware)renderer).setItem(node);
                        if (OptionItem.flag == 0) return renderer.getTableCellRendererComponent(table, node.getItemValue(), isSelected, hasFocus, row, column);
                    }
                    // The value is hidden behind the highlight cell, which switches to the table's
                    // selection background when the row is selected.
                    if (node.isValueUndefined()) {
                        highlightRenderer.setBackground(isSelected ? table.getSelectionBackground() : 
                            highlightBackground);
                        return this.highlightRenderer;
                    }else{
                        return renderer.getTableCellRendererComponent(table, node.getItemValue(), isSelected, hasFocus, row, column);
                    }
                }
            }
        }
        // Reached for null values, for types without a key, and for keys with no registered
        // renderer.
        return defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

}
