/*
 * A list of graph edges with an edge cursor over it.
 */
package app.lookup;

public class EdgeList extends ObjectList {

    public EdgeList() {
    }

    /**
     * Takes a snapshot of the edges the cursor walks.
     */
    public EdgeList(EdgeCursor edges) {
        super(edges);
    }

    public EdgeCursor edges() {
        return new CellEdgeCursor(firstCell());
    }

    static class CellEdgeCursor extends CellCursor implements EdgeCursor {

        CellEdgeCursor(ListCell first) {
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
