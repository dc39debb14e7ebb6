/*
 * The targets of the outgoing edges of a node, for a for-each loop.
 */
package app.util;

import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.NodeChainList;

import java.util.Iterator;

class SuccessorIterable implements Iterable<GraphNode> {

    final GraphNode node;

    SuccessorIterable(GraphNode node) {
        this.node = node;
    }

    public Iterator<GraphNode> iterator() {
        NodeChainList nodes = new NodeChainList();
        for (EdgeCursor it = node.outEdges(); it.ok(); it.next()) {
            nodes.add(it.edge().target());
        }
        return CursorIterators.ofNodes(nodes.nodes());
    }
}
