/*
 * A directed edge of a Graph. Its constructor links it into the graph; subclasses carry more
 * state and make copies of their own kind through createEdge.
 */
package app.lookup;

public class GraphEdge {

    final Graph graph;

    final GraphNode source;

    final GraphNode target;

    int index;

    final GraphEdge[] next = new GraphEdge[2];

    final GraphEdge[] prev = new GraphEdge[2];

    /**
     * Creates the edge source -> target in graph. It goes behind (direction 0) or in front of
     * (direction 1) the reference edges sourceRef among the source's outgoing edges and targetRef
     * among the target's incoming edges; a null reference appends it.
     */
    protected GraphEdge(Graph graph, GraphNode source, GraphEdge sourceRef, GraphNode target, GraphEdge targetRef,
            int sourceDir, int targetDir) {
        this.graph = graph;
        this.source = source;
        this.target = target;
        graph.insertEdge(this, sourceRef, sourceDir, targetRef, targetDir);
    }

    /**
     * Creates an edge of this kind from source to target in graph.
     */
    public GraphEdge createEdge(Graph graph, GraphNode source, GraphNode target) {
        return graph.createEdge(source, target);
    }

    /**
     * Called when the edge leaves its graph for good.
     */
    protected void dispose() {
    }

    public Graph getGraph() {
        return graph;
    }

    public int index() {
        return index;
    }

    public GraphNode source() {
        return source;
    }

    public GraphNode target() {
        return target;
    }

    public GraphNode getOtherNode(GraphNode node) {
        return node == source ? target : source;
    }

    public GraphEdge nextOutEdge() {
        return next[GraphNode.OUT];
    }

    public GraphEdge nextInEdge() {
        return next[GraphNode.IN];
    }
}
