/*
 * Paints a small square swatch of one color so a color value can sit in Swing components as an
 * Icon. The size is fixed at construction, but the color can change at any time through setColor.
 * A null color paints an empty cell crossed by two diagonal lines instead of a fill.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Represents an icon that has a color.
 * 
 */
final class ColorSwatchIcon implements Icon {

    private Color color;
    
    private final int width;
    private final int height;
    
    /**
     * Constructs a color swatch icon of the given color.
     */
    ColorSwatchIcon(Color color) {
        // Uses a 10 by 10 pixel swatch by default.
        this(10, 10, color);
    }

    /**
     * An empty square swatch of the given size.
     */
    ColorSwatchIcon(int size) {
        this(size, size, null);
    }

    /**
     * Constructs a color swatch icon of the given color.
     */
    ColorSwatchIcon(int width, int height, Color color) {
        this.width = width;
        this.height = height;
        setColor(color);
    }
    
    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }
    
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (this.color != null) {
            // Painting white first makes a translucent color blend over white rather than the
            // component's own background, so the swatch looks the same on any component.
            g.setColor(Color.WHITE);
            g.fillRect(x + 1, y + 1, width - 1, height - 1);
            g.setColor(this.color);
            g.fillRect(x + 1, y + 1, width - 1, height - 1);
            if (OptionItem.flag == 0) {
                g.setColor(c.getForeground());
                g.drawRect(x, y, width, height);
                return;
            }
        }
        // The empty-swatch look: clears the inner area to the component background, then draws a
        // cross from corner to corner in a lighter shade of the foreground.
        g.setColor(c.getBackground());
        g.fillRect(x + 1, y + 1, width - 1, height - 1);
        g.setColor(c.getForeground().brighter());
        g.drawLine(x + 1, y + 1, x + width - 1, y + height - 1);
        g.drawLine(x + width - 1, y + 1, x + 1, y + height - 1);
        g.setColor(c.getForeground());
        g.drawRect(x, y, width, height);
    }

    /**
     * Returns the color.
     */
    public Color getColor() {
        return this.color;
    }

    /**
     * Sets the color.
     */
    public void setColor(Color color) {
        this.color = color;
    }
    
    public String toString() {
        return ColorConverter.format(getColor());
    }

}
