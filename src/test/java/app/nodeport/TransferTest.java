/*
 * Copies the selection of a two-node graph to the system clipboard through DataPayload, then reads
 * it back under the flavour from FlavorRegistry.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.lookup.GraphNode;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.List;

import org.junit.Test;

public class TransferTest {

    @Test
    public void selectionGoesThroughTheSystemClipboardUnderItsOneFlavour() throws Exception {
        ViewGraph graph = new ViewGraph();
        graph.createNode();
        GraphNode b = graph.createNode();
        graph.setSelected(b, true);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        DataPayload.copy(graph, clipboard);
        DataPayload payload = (DataPayload) clipboard.getData(FlavorRegistry.getDataFlavor());
        assertSame(graph, payload.graph);
        // Only the selected node b is in the payload; the unselected first node is left out.
        assertEquals(List.of(b), payload.nodes);
        // The payload offers no other flavour, so a request for a string fails.
        assertThrows(UnsupportedFlavorException.class, () -> clipboard.getData(DataFlavor.stringFlavor));
    }
}
