/*
 * Iterable over a node's incoming edges; each iterator() call builds a fresh iterator from
 * node.inEdges().
 */
package app.util;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.util.Iterator;

class InEdgeIterable implements Iterable<GraphEdge> {

    final GraphNode node;

    InEdgeIterable(GraphNode gn) {
        node = gn;
    }

    public Iterator<GraphEdge> iterator() {
        return CursorIterators.ofEdges(node.inEdges());
    }

}
