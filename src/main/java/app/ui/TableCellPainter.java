/*
 * Paints a standard table cell, then lets the owning option item renderer draw its decoration on top
 * of the usual text and icon.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

class TableCellPainter extends DefaultTableCellRenderer {

	private final ArrowShapeRenderer owner;

	TableCellPainter(ArrowShapeRenderer owner) {
		this.owner = owner;
	}

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        owner.paintDecoration(this, g);
    }

}
