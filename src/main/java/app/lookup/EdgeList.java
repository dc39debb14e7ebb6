/*
 * A list of graph edges with an edge cursor over it.
 */
package app.lookup;

public class EdgeList extends NodeList {

    public EdgeList() {
    }

    /**
     * Takes a snapshot of the edges the cursor walks.
     */
    public EdgeList(LaneIterator edges) {
        super(edges);
    }

    public LaneIterator edges() {
        return new EdgeCursor(firstCell());
    }

    static class EdgeCursor extends CellCursor implements LaneIterator {

        EdgeCursor(ListCell first) {
            super(first);
        }

        public GraphEdge edge() {
            return (GraphEdge) super.current();
        }

        public GraphEdge current() {
            return edge();
        }
    }
}
