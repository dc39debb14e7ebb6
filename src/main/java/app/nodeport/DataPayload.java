/*
 * The selected nodes of a view graph, as copied to a clipboard under FlavorRegistry's flavour.
 */
package app.nodeport;

import app.lookup.NodeCursor;
import app.lookup.GraphNode;

import java.awt.datatransfer.Clipboard;
import java.util.ArrayList;
import java.util.List;

public class DataPayload {

    final ViewGraph graph;

    final List<GraphNode> nodes = new ArrayList<>();

    DataPayload(ViewGraph graph) {
        this.graph = graph;
        for (NodeCursor it = graph.selectionIterator(); it.ok(); it.next()) {
            nodes.add(it.node());
        }
    }

    /**
     * Puts the graph's selected nodes on the clipboard.
     */
    public static void copy(ViewGraph graph, Clipboard clipboard) {
        clipboard.setContents(new ObjectTransferable(new DataPayload(graph)), null);
    }
}
