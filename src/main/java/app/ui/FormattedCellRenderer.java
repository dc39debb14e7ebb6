/*
 * Renders every table cell through one reused SafeCellRenderer, formatting the value with the
 * default converter and styling it from the ItemEditor given to setItem. setItem must be
 * called before rendering, because every cell reads the editor.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.util.ConverterFactory;
import app.util.ValueConverter;

class FormattedCellRenderer implements TableCellRenderer,
                                         ItemAware {
    private SafeCellRenderer delegate = new SafeCellRenderer();
    private ItemEditor editor;
    private ValueConverter formatter = ConverterFactory.getDefault();

    public FormattedCellRenderer() {
    }

    @Override
    public ItemEditor getItem() {
        return this.editor;
    }

    @Override
    public void setItem(ItemEditor editor) {
        this.editor = editor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
        // When isValueUndefined is true the cell text is blanked and an unselected cell gets the
        // undefined-value background; the tooltip still shows the formatted value, and a blank
        // value clears it.
        boolean undefined = this.editor.isValueUndefined();
        String formattedValue = formatValue(value);
        this.delegate.getTableCellRendererComponent(table,
                                                      !undefined
                                                      ? formattedValue : "",
                                                      isSelected, hasFocus, row,
                                                      column);
        if (formattedValue.trim().length() > 0) {
            this.delegate.setToolTipText(formattedValue);
        } else
            this.delegate.setToolTipText(null);
        // Selected cells keep whatever background the delegate chose for selection.
        if (!isSelected)
            this.delegate.setBackground(undefined
                                        ? UiDefaults.getBackground()
                                        : table.getBackground());
        this.delegate.setEnabled(this.editor
                                     .isEnabled());
        return this.delegate;
    }

    private String formatValue(Object value) {
        Class valueClass;
        // A null value is formatted with Object.class as its type.
        if (value != null)
            valueClass = value.getClass();
        else
            valueClass = Object.class;
        return this.formatter.format(value, valueClass);
    }
}
