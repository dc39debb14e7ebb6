/*
 * A list cell renderer that paints itself in the usual way and then lets the owning ItemListView
 * draw over the cell through paintCell.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

class ListCellPainter extends DefaultListCellRenderer {
    private final ItemListView host;

    ListCellPainter(ItemListView host) {
        this.host = host;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        host.paintCell(this, g);
    }
}
