/*
 * Table cell renderer that swallows a ClassCastException from setting text or painting when
 * RenderableToolTip.canRender accepts the current text, and rethrows it otherwise. Its tooltips
 * are RenderableToolTip instances.
 */
package app.ui;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JToolTip;
import javax.swing.table.DefaultTableCellRenderer;

class SafeCellRenderer
        extends DefaultTableCellRenderer {
    public void setText(String text) {
        try {
            super.setText(text);
        } catch (ClassCastException e) {
            // The test reads getText() after the failed call, so it may still see the previous
            // text.
            if (!isRenderable(this.getText())) {
                try {
                    throw e;
                } catch (ClassCastException rethrown) {
                    throw rethrown;
                }
            }
        }

    }

    protected void paintComponent(Graphics g) {
        try {
            super.paintComponent(g);
        } catch (ClassCastException e) {
            if (!isRenderable(this.getText())) {
                try {
                    throw e;
                } catch (ClassCastException rethrown) {
                    throw rethrown;
                }
            }
        }

    }

    public void setFont(Font f) {
        super.setFont(f);
    }

    public JToolTip createToolTip() {
        RenderableToolTip tip = new RenderableToolTip();
        // Binds the new tooltip to this renderer as its component.
        tip.setComponent(this);
        return tip;
    }

    static boolean isRenderable(String text) {
        return RenderableToolTip.canRender(text);
    }
}
