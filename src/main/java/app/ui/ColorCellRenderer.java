/*
 * Draws a color value in a JTable cell by configuring one shared DefaultTableCellRenderer with a
 * color swatch icon and formatted color text. The ItemEditor set as editor controls the
 * output: its value type decides whether the icon and the text show, isEnabled sets the
 * enabled state, and isValueUndefined blanks the cell. setItem must be called before any cell
 * is drawn, since every query reads editor.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class ColorCellRenderer extends ColorListCellRenderer implements TableCellRenderer, ItemAware {
    /**
     * One renderer serves every cell, so each call resets its text, icon, colors and enabled
     * state.
     */
    private DefaultTableCellRenderer defaultRenderer=new DefaultTableCellRenderer();
    private ItemEditor editor;
    public ColorCellRenderer() {
        this.defaultRenderer=new DefaultTableCellRenderer();
        // The swatch is sized by OptionItem.ICON_SIZE and recolored for each cell.
        setSwatch(new ColorSwatchIcon(OptionItem.ICON_SIZE));
    }
    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int col) {
       boolean emptyValue=this.isEmptyValue(  );
       // There is a single swatch icon that is recolored in place, so the returned component stays
       // accurate only until the next call.
       Color selectedColor=OptionValues.toColor(value);
       ((ColorSwatchIcon)this.getIcon(  )).setColor(selectedColor);
       // A blank cell gets empty text and no icon; otherwise ColorText.format receives the color
       // together with the icon and text visibility flags.
       this.defaultRenderer.getTableCellRendererComponent(table,emptyValue ? "" : ColorConverter.format(selectedColor,this.isIconVisible(  ),this.isTextVisible(  )),isSelected,hasFocus,row,col);  
       this.defaultRenderer.setIcon(!emptyValue ? this.getIcon(  ) : null);  
       this.defaultRenderer.setEnabled(this.isEnabledState(  ));
       // Selected rows use the table's selection colors. Other rows use the table's foreground and
       // background, except that a blank cell gets UiDefaults.getBackground.
       if(isSelected) {
          this.defaultRenderer.setForeground(table.getSelectionForeground(  ));
           this.defaultRenderer.setBackground(table.getSelectionBackground(  ));  
          if(OptionItem.FLAG != 0) {  
             this.defaultRenderer.setForeground(table.getForeground(  ));
              this.defaultRenderer.setBackground(!emptyValue ? table.getBackground(  ) : UiDefaults.getBackground(  ));  
          }
       } 
       else {  
          this.defaultRenderer.setForeground(table.getForeground(  ));
          this.defaultRenderer.setBackground(!emptyValue ? table.getBackground(  ) : UiDefaults.getBackground(  ));  
       }
       return this.defaultRenderer;  
    } 
    protected boolean isTextVisible() {
        return ColorOptionItem.showsText(this.editor.getOptionItem(  ));
    }
    protected boolean isEnabledState() {
        return this.editor.isEnabled(  );  
    }
    protected boolean isIconVisible() {
        return ColorOptionItem.showsIcon(this.editor.getOptionItem(  ));
    }
    protected boolean isEmptyValue() {
       return this.editor.isValueUndefined(  );  
    }
    public ItemEditor getItem() {
        return this.editor;
    }
    public void setItem(ItemEditor value) {
        this.editor=value;
    }
}
