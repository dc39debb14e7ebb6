/*
 * The neighbours of a node, one per incident edge, for a for-each loop.
 */
package app.util;

import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.NodeChainList;

import java.util.Iterator;

class NeighborIterable implements Iterable<GraphNode> {

    final GraphNode node;

    NeighborIterable(GraphNode node) {
        this.node = node;
    }

    public Iterator<GraphNode> iterator() {
        NodeChainList nodes = new NodeChainList();
        for (EdgeCursor it = node.edges(); it.ok(); it.next()) {
            nodes.add(it.edge().getOtherNode(node));
        }
        return CursorIterators.ofNodes(nodes.nodes());
    }
}
