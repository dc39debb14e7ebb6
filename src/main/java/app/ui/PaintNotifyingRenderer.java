/*
 * Table cell renderer that tells its PaintTarget after each normal paint, passing itself and the
 * same Graphics.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

class PaintNotifyingRenderer extends DefaultTableCellRenderer {
	
	private final PaintTarget target;
	
	PaintNotifyingRenderer(PaintTarget target) {
		this.target = target;
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		target.notifyPaint(this, g);
	}
}
