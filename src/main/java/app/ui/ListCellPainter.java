/*
 * A list cell renderer that paints itself in the usual way and then lets the owning
 * ArrowShapeRenderer draw over the cell through paintDecoration.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

class ListCellPainter extends DefaultListCellRenderer {
    private final ArrowShapeRenderer host;

    ListCellPainter(ArrowShapeRenderer host) {
        this.host = host;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        host.paintDecoration(this, g);
    }
}
