/*
 * A node of a Graph. It keeps its outgoing and incoming edges in two linked lists.
 */
package app.lookup;

public class GraphNode {

    static final int OUT = 0;

    static final int IN = 1;

    final Graph graph;

    int index;

    private final GraphEdge[] first = new GraphEdge[2];

    private final GraphEdge[] last = new GraphEdge[2];

    private final int[] degree = new int[2];

    protected GraphNode(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    /**
     * The group that holds the node: its graph.
     */
    public NodeSet getGroup() {
        return graph;
    }

    public int index() {
        return index;
    }

    public GraphEdge firstOutEdge() {
        return first[OUT];
    }

    public GraphEdge firstInEdge() {
        return first[IN];
    }

    public int outDegree() {
        return degree[OUT];
    }

    public int inDegree() {
        return degree[IN];
    }

    public int degree() {
        return degree[OUT] + degree[IN];
    }

    public EdgeCursor outEdges() {
        return collect(OUT, new EdgeList()).edges();
    }

    public EdgeCursor inEdges() {
        return collect(IN, new EdgeList()).edges();
    }

    /**
     * All incident edges: the outgoing ones, then the incoming ones.
     */
    public EdgeCursor edges() {
        return collect(IN, collect(OUT, new EdgeList())).edges();
    }

    private EdgeList collect(int dir, EdgeList list) {
        for (GraphEdge e = first[dir]; e != null; e = e.next[dir]) {
            list.add(e);
        }
        return list;
    }

    /**
     * Links e into the list of the given direction, behind (dir 0) or in front of (dir 1) the
     * reference edge; without a reference it is appended.
     */
    void link(GraphEdge e, int list, GraphEdge ref, int dir) {
        GraphEdge before = ref == null ? last[list] : dir == 0 ? ref : ref.prev[list];
        GraphEdge after = before == null ? first[list] : before.next[list];
        e.prev[list] = before;
        e.next[list] = after;
        if (before == null) {
            first[list] = e;
        } else {
            before.next[list] = e;
        }
        if (after == null) {
            last[list] = e;
        } else {
            after.prev[list] = e;
        }
        degree[list]++;
    }

    void unlink(GraphEdge e, int list) {
        if (e.prev[list] == null) {
            first[list] = e.next[list];
        } else {
            e.prev[list].next[list] = e.next[list];
        }
        if (e.next[list] == null) {
            last[list] = e.prev[list];
        } else {
            e.next[list].prev[list] = e.prev[list];
        }
        e.prev[list] = e.next[list] = null;
        degree[list]--;
    }
}
