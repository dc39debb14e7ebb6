/*
 * One printed page of a view graph: the header text in a band at the top of the imageable area,
 * and below it the graph, scaled down to fit if needed and centred horizontally.
 */
package app.nodeport;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

class PrintableDocument implements Printable {

    final ViewGraph graph;

    final PrintHeaderText header = new PrintHeaderText();

    PrintableDocument(ViewGraph graph) {
        this.graph = graph;
    }

    /**
     * A job of the default print service that prints the panel's document.
     */
    static PrinterJob createJob(PrintPanel panel) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(panel.document);
        return job;
    }

    public int print(Graphics g, PageFormat format, int page) {
        if (page > 0) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        header.handle(new PageContext(g2, format));
        header.paint(g2);
        double band = header.getBounds().height;
        Rectangle b = graph.getBounds();
        if (b.width >= 0) {
            double w = format.getImageableWidth();
            double h = format.getImageableHeight() - band;
            double scale = Math.min(1, Math.min(w / Math.max(b.width, 1), h / Math.max(b.height, 1)));
            g2.translate(format.getImageableX() + (w - b.width * scale) / 2, format.getImageableY() + band);
            g2.scale(scale, scale);
            g2.translate(-b.x, -b.y);
            new GraphPainter().paint(graph, g2);
        }
        return PAGE_EXISTS;
    }
}
