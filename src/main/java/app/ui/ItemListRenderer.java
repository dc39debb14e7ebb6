/*
 * Paints the normal list label first, then lets the owning ArrowShapeRenderer draw its stored
 * decoration on top.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

class ItemListRenderer extends DefaultListCellRenderer {
    private final ArrowShapeRenderer owner;

    ItemListRenderer(ArrowShapeRenderer renderer) {
        owner = renderer;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        owner.paintDecoration(this, g);
    }
}
