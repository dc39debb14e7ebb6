/*
 * Paints a standard list cell, then lets the owning option item renderer draw its decoration on top
 * of the usual text and icon.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

class ListCellPainter2 extends DefaultListCellRenderer {

	private final ArrowShapeRenderer owner;

	ListCellPainter2(ArrowShapeRenderer owner) {
		this.owner = owner;
	}

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        owner.paintDecoration(this, g);
    }

}
