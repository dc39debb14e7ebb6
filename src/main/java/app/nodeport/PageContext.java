/*
 * The page being printed: its graphics (the canvas the text is measured and drawn on) and its page
 * format. Text elements are handed it before they lay themselves out.
 */
package app.nodeport;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

public class PageContext {

    final Graphics2D canvas;

    final PageFormat pageFormat;

    public PageContext(Graphics2D canvas, PageFormat pageFormat) {
        this.canvas = canvas;
        this.pageFormat = pageFormat;
    }
}
