/*
 * All nodes of a graph, for a for-each loop.
 */
package app.util;

import app.lookup.Graph;
import app.lookup.GraphNode;

import java.util.Iterator;

class NodeIterable implements Iterable<GraphNode> {

    final Graph graph;

    NodeIterable(Graph graph) {
        this.graph = graph;
    }

    public Iterator<GraphNode> iterator() {
        return CursorIterators.ofNodes(graph.nodes());
    }
}
