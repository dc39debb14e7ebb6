/*
 * Checks printing from PrintPanel from start to finish, and the layout of the PrintHeaderText
 * band. The first test registers a print service provider built on a temp file and clicks the
 * panel's print button. It then finds the print dialog, sets three copies, confirms, waits for the
 * panel's status and reads the PostScript file. The second test gives a header a letter-size page
 * and checks its bounds in each orientation.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.nio.file.Files;

import javax.print.PrintServiceLookup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.Test;

import printer.FilePrinter;

public class PrintTest {

    @Test
    public void printButtonPrintsWithTheDialogsChoicesAndRunsTheFinishingTask() throws Exception {
        File out = File.createTempFile("print", ".ps");
        out.deleteOnExit();
        // The provider is built on the temp file, and the test reads that file's contents back
        // after printing.
        PrintServiceLookup.registerServiceProvider(new FilePrinter(out));
        ViewGraph graph = new ViewGraph();
        graph.createEdge(graph.createNode(), graph.createNode());
        PrintPanel panel = new PrintPanel(graph);
        panel.header.setText("Graph");
        // The button clicked is the panel's third child; invokeAndWait returns before the dialog
        // is confirmed, because the search for the dialog only runs afterwards.
        SwingUtilities.invokeAndWait(((JButton) panel.getComponent(2))::doClick);
        JDialog dialog = null;
        // Polls up to 100 times, 100 ms apart, for a showing JDialog; when several are showing,
        // the last one in the window list is kept.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                dialog = w.isShowing() && w instanceof JDialog ? (JDialog) w : dialog;
            }
        }
        JSpinner copies = find(dialog);
        JButton confirm = dialog.getRootPane().getDefaultButton();
        SwingUtilities.invokeAndWait(() -> {
            copies.setValue(3);
            confirm.doClick();
        });
        // The empty invokeAndWait lets pending work on the event thread run before the status is
        // read again; the loop stops once the status text is no longer empty.
        for (int i = 0; i < 100 && panel.status.getText().isEmpty(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertEquals("Printed", panel.status.getText());
        // After printing, the document's header has no container, which the test name puts down to
        // the finishing task.
        assertNull(panel.document.header.getContainer());
        String ps = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
        // The copy count chosen in the spinner reaches the PostScript output as /NumCopies 3.
        assertTrue(ps.startsWith("%!PS") && ps.contains("/NumCopies 3"));
    }

    /**
     * Searches depth first and returns the first JSpinner found, or null when the container holds
     * none.
     */
    private static JSpinner find(Container container) {
        for (Component c : container.getComponents()) {
            JSpinner spinner = c instanceof JSpinner ? (JSpinner) c : c instanceof Container ? find((Container) c) : null;
            if (spinner != null) {
                return spinner;
            }
        }
        return null;
    }

    @Test
    public void headerIsABandAtTheTopOfTheImageableAreaInEachOrientation() {
        Paper letter = new Paper();
        // Letter paper is 612 by 792 points; the imageable area starts at (72, 36) and is 468 wide
        // and 684 high, which leaves 72 points at each side and at the bottom.
        letter.setImageableArea(72, 36, 612 - 144, 792 - 108);
        PageFormat format = new PageFormat();
        format.setPaper(letter);
        PrintHeaderText header = new PrintHeaderText();
        header.handle(new PageContext(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(), format));
        // Before any text is set, the header's bounds are an empty rectangle.
        assertEquals(new Rectangle(), header.getBounds());
        header.setText("Title");
        for (int orientation : new int[] {PageFormat.PORTRAIT, PageFormat.LANDSCAPE, PageFormat.REVERSE_LANDSCAPE}) {
            format.setOrientation(orientation);
            // The band's x, y and width follow the imageable area of the format as currently
            // oriented, to within one unit, and its height lies strictly between 20 and 60.
            Rectangle band = header.getBounds();
            assertEquals(format.getImageableX(), band.x, 1);
            assertEquals(format.getImageableY(), band.y, 1);
            assertEquals(format.getImageableWidth(), band.width, 1);
            assertTrue(band.height > 20 && band.height < 60);
        }
    }
}
