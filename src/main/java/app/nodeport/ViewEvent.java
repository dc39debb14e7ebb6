/*
 * The page being printed: its graphics (the canvas the text is measured and drawn on) and its page
 * format. Text elements are handed it before they lay themselves out.
 */
package app.nodeport;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

public class ViewEvent {

    final Graphics2D canvas;

    final PageFormat pageFormat;

    public ViewEvent(Graphics2D canvas, PageFormat pageFormat) {
        this.canvas = canvas;
        this.pageFormat = pageFormat;
    }
}
