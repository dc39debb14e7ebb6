/*
 * The outgoing edges of a node, for a for-each loop.
 */
package app.util;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.util.Iterator;

class OutEdgeIterable implements Iterable<GraphEdge> {

    final GraphNode node;

    OutEdgeIterable(GraphNode node) {
        this.node = node;
    }

    public Iterator<GraphEdge> iterator() {
        return CursorIterators.ofEdges(node.outEdges());
    }
}
