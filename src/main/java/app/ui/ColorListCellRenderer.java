/*
 * Shows list entries that are Color values as a color swatch icon plus the swatch's own text.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

public class ColorListCellRenderer extends DefaultListCellRenderer
{
    public ColorListCellRenderer() {
        super();
        super.setIcon(new ColorSwatchIcon(null));
    }
    
    /**
     * setText and setIcon are no-ops, so the superclass renderer cannot replace the swatch or
     * write the value's own text; this class changes both only through super.
     */
    public void setText(final String s) {
    }
    
    public void setIcon(final Icon icon) {
    }

    /**
     * Installs another swatch icon.
     */
    protected void setSwatch(final Icon icon) {
        super.setIcon(icon);
    }
    
    public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
        final Component listCellRendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        final ColorSwatchIcon colorSwatchIcon = (ColorSwatchIcon)this.getIcon();
        // Every value must be a Color or null, or this cast fails.
        colorSwatchIcon.setColor((Color)value);
        super.setText(colorSwatchIcon.toString());
        return listCellRendererComponent;
    }
}
