/*
 * Paints a standard list cell, then lets the owning option list renderer draw its overlay on top
 * of the usual text and icon.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

class ListCellPainter2 extends DefaultListCellRenderer {

	private final OptionListCellRenderer owner;

	ListCellPainter2(OptionListCellRenderer owner) {
		this.owner = owner;
	}

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        owner.paintOverlay(this, g);
    }

}
