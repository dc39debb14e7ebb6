/*
 * Table cell renderer that tells its OptionItemCellRenderer after each normal paint, passing itself and the
 * same Graphics.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

class PaintNotifyingRenderer extends DefaultTableCellRenderer {
	
	private final OptionItemCellRenderer target;
	
	PaintNotifyingRenderer(OptionItemCellRenderer target) {
		this.target = target;
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		target.paintDecoration(this, g);
	}
}
