/*
 * All edges of a graph, for a for-each loop.
 */
package app.util;

import app.lookup.Graph;
import app.lookup.GraphEdge;

import java.util.Iterator;

class EdgeIterable implements Iterable<GraphEdge> {

    final Graph graph;

    EdgeIterable(Graph graph) {
        this.graph = graph;
    }

    public Iterator<GraphEdge> iterator() {
        return CursorIterators.ofEdges(graph.edges());
    }
}
