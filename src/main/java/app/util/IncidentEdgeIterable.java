/*
 * The incident edges of a node, outgoing first, for a for-each loop.
 */
package app.util;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.util.Iterator;

class IncidentEdgeIterable implements Iterable<GraphEdge> {

    final GraphNode node;

    IncidentEdgeIterable(GraphNode node) {
        this.node = node;
    }

    public Iterator<GraphEdge> iterator() {
        return CursorIterators.ofEdges(node.edges());
    }
}
