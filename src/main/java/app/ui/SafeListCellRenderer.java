/*
 * setText and paintComponent each rethrow the original exception unless RenderableToolTip.canRender accepts the
 * current text. A ClassCastException thrown by that check itself propagates in place of the
 * original. Tooltips are RenderableToolTip instances bound to this renderer.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JToolTip;

/**
 * List cell renderer that tolerates a ClassCastException thrown by Swing
 * while setting the text or painting, as long as
 * {@link RenderableToolTip#canRender(String)} accepts the current text.
 */
class SafeListCellRenderer extends DefaultListCellRenderer {
	
	/**
	 * Sets a text, ignoring a ClassCastException accepted by
	 * {@link #shouldIgnore(String)}.
	 */
	public void setText(String text) {
		try {
			super.setText(text);
		} catch (ClassCastException ignore) {
			try {
				// getText is read after the failed call, so the check sees the text the component
				// holds at that point, not necessarily the argument.
				if (shouldIgnore(getText())) {
					return;
				}
			} catch (ClassCastException throwIt) {
				throw throwIt;
			}
			throw ignore;
		}
	}
	
	protected void paintComponent(Graphics g) {
		try {
			super.paintComponent(g);
		} catch (ClassCastException ignore) {
			try {
				if (shouldIgnore(getText())) {
					return;
				}
			} catch (ClassCastException throwIt) {
				throw throwIt;
			}
			throw ignore;
		}
	}
	
	/**
	 * Swing calls this to build the tooltip, so every tooltip of this renderer is a RenderableToolTip.
	 */
	public JToolTip createToolTip() {
		JToolTip ret = new RenderableToolTip();
		ret.setComponent(this);
		return ret;
	}
	
	static boolean shouldIgnore(String text) {
		return RenderableToolTip.canRender(text);
	}
}
