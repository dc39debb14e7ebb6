/*
 * Table cell renderer that tells its ArrowShapeRenderer after each normal paint, passing itself and the
 * same Graphics.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

class PaintNotifyingRenderer extends DefaultTableCellRenderer {
	
	private final ArrowShapeRenderer target;
	
	PaintNotifyingRenderer(ArrowShapeRenderer target) {
		this.target = target;
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		target.paintDecoration(this, g);
	}
}
