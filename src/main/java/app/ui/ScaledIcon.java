/*
 * Wraps another icon and paints it larger or smaller by one factor on both axes. It reports the
 * scaled size, so layouts reserve the right space.
 */
package app.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;

/**
 * A scaled icon.
 * 
 */
class ScaledIcon implements Icon {
    
    Icon icon; 
    private double scale;
    
    /**
     * Constructor taking the icon to be scaled  
     * and a scale.
     */
    ScaledIcon(Icon icon, double scale) {
        super();
        this.icon = icon;
        this.scale = scale;
    }

    /**
     * Paints the icon at the given point.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D)g;
        AffineTransform oldTransform = g2.getTransform();
        // Moving to (x, y) before scaling keeps the icon's top left corner at (x, y).
        g2.translate(x, y);
        g2.scale(this.scale, this.scale);
        this.icon.paintIcon(c, g, 0, 0);
        // Restoring the saved transform keeps the scale from leaking into later painting with the
        // same Graphics.
        g2.setTransform(oldTransform);
    }

    /**
     * Returns the width of the icon.
     */
    public int getIconWidth() {
        // The cast truncates toward zero: a 10 pixel icon at scale 1.25 reports 12, not 12.5.
        return (int)(this.icon.getIconWidth() * this.scale);
    }

    /**
     * Returns the height of the icon.
     */
    public int getIconHeight() {
        return (int)(this.icon.getIconHeight() * this.scale);
    }

}
