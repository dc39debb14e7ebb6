/*
 * Renders every table cell through one reused Vector3Position, formatting the value with a
 * DefaultFormatter and styling it from the ItemEditor given to setOptions. setOptions must be
 * called before rendering, because every cell reads the options.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.util.ValueFormatter;

class ColorCellRenderer2 implements TableCellRenderer,
                                         OptionsHolder {
    private Vector3Position delegate = new Vector3Position();
    private ItemEditor options;
    private ValueFormatter formatter = new DefaultFormatter(null);

    public ColorCellRenderer2() {
    }

    @Override
    public ItemEditor getOptions() {
        return this.options;
    }

    @Override
    public void setOptions(ItemEditor options) {
        this.options = options;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
        // When isFontNameSet is true the cell text is blanked and an unselected cell gets the
        // ClassRefs selection background; the tooltip still shows the formatted value, and a blank
        // value clears it.
        boolean isSelectedValue = this.options.isFontNameSet();
        String formattedValue = formatValue(value);
        this.delegate.getTableCellRendererComponent(table,
                                                      !isSelectedValue
                                                      ? formattedValue : "",
                                                      isSelected, hasFocus, row,
                                                      column);
        if (formattedValue.trim().length() > 0) {
            this.delegate.setToolTipText(formattedValue);
        } else
            this.delegate.setToolTipText(null);
        // Selected cells keep whatever background the delegate chose for selection.
        if (!isSelected)
            this.delegate.setBackground(isSelectedValue
                                        ? ClassRefs
                                              .getSelectionBackground()
                                        : table.getBackground());
        this.delegate.setEnabled(this.options
                                     .isSelectTextOnFocus());
        return this.delegate;
    }

    private String formatValue(Object value) {
        ValueFormatter formatter = this.formatter;
        Class valueClass;
        // A null value is formatted with Object.class as its type.
        if (value != null)
            valueClass = value.getClass();
        else
            valueClass = Object.class;
        return formatter.format(value, valueClass);
    }
}
