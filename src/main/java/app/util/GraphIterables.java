/*
 * Static factory methods that expose a graph's nodes and edges, or a node's edges and adjacent
 * nodes, as Iterable for for-each loops; each call returns a new wrapper object.
 */
package app.util;

import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;

public final class GraphIterables {

    /**
     * The private constructor leaves only the static methods in use.
     */
    private GraphIterables() {
    }

    public static Iterable<GraphNode> allNodes(final Graph g) {
        return new NodeIterable(g);
    }

    public static Iterable<GraphEdge> allEdges(final Graph g) {
        return new EdgeIterable(g);
    }

    /**
     * Backed by InEdgeIterable, which walks the node's inEdges().
     */
    public static Iterable<GraphEdge> inEdges(final GraphNode gn) {
        return new InEdgeIterable(gn);
    }

    public static Iterable<GraphEdge> outEdges(final GraphNode gn) {
        return new OutEdgeIterable(gn);
    }

    public static Iterable<GraphEdge> incidentEdges(final GraphNode gn) {
        return new IncidentEdgeIterable(gn);
    }

    public static Iterable<GraphNode> neighbors(final GraphNode gn) {
        return new NeighborIterable(gn);
    }

    public static Iterable<GraphNode> successors(final GraphNode gn) {
        return new SuccessorIterable(gn);
    }

}
