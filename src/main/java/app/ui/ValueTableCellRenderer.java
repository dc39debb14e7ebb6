/*
 * Renders a table cell from an ItemEditor. An undefined value is shown as empty text on the
 * undefined-value background, and the cell's enabled state follows the editor. A tooltip appears
 * only when the text is not blank. The model has to be set before rendering, because it is
 * dereferenced on every call.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

class ValueTableCellRenderer extends SafeCellRenderer implements ItemAware {
  private ItemEditor model;
  
  ValueTableCellRenderer() {
    super();
  }
  
  public ItemEditor getItem() {
    return model;
  }
  
  public void setItem(ItemEditor model) {
    this.model = model;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // an undefined value is rendered as empty text
    boolean flag = model.isValueUndefined();

    value = !flag ? value : "";
    Component component = super.getTableCellRendererComponent(table, value,
        isSelected, hasFocus, row, column);
    
    // prepare component for rendering
    UiUtils.configure(model, component, table.getFont());
    
    // Background is forced only for unselected cells; a selected cell keeps the table's selection
    // colour.
    if (!isSelected) {
      Color background = flag ? UiDefaults.getBackground()
          : table.getBackground();
      component.setBackground(background);
    }
    
    component.setEnabled(model.isEnabled());
    return component;
  }
  
  protected void setValue(Object value) {
    String text = toDisplayText(value);
    setText(text);
    // add tooltip text if it contains anything meaningful
    if (text.trim().length() > 0)
      setToolTipText(text);
    else
      setToolTipText(null);
  }
  
  /**
   * Strings pass through unchanged, so the empty text of an undefined value stays empty. Other
   * values use the value type's display-text option if it is a String, then toString. Null becomes
   * "". For example, an Integer 5 with no option shows as "5".
   */
  String toDisplayText(Object value) {
    if (value instanceof String)
      return (String) value;
    
    Object text = model.getOptionItem().getOption(ComponentStyles.DISPLAY_TEXT_KEY);
    if (text instanceof String)
      return (String) text;
    return value != null ? value.toString() : "";
  }
}
