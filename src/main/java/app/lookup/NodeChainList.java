/*
 * A list of graph nodes with a node cursor over it.
 */
package app.lookup;

public class NodeChainList extends NodeList {

    public NodeChainList() {
    }

    /**
     * Takes a snapshot of the nodes the cursor walks.
     */
    public NodeChainList(EdgeIterator nodes) {
        super(nodes);
    }

    public EdgeIterator nodes() {
        return new NodeCursor(firstCell());
    }

    static class NodeCursor extends CellCursor implements EdgeIterator {

        NodeCursor(ListCell first) {
            super(first);
        }

        public GraphNode node() {
            return (GraphNode) super.current();
        }

        public GraphNode current() {
            return node();
        }
    }
}
