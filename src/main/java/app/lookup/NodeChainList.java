/*
 * A list of graph nodes with a node cursor over it.
 */
package app.lookup;

public class NodeChainList extends ObjectList {

    public NodeChainList() {
    }

    /**
     * Takes a snapshot of the nodes the cursor walks.
     */
    public NodeChainList(NodeCursor nodes) {
        super(nodes);
    }

    public NodeCursor nodes() {
        return new CellNodeCursor(firstCell());
    }

    static class CellNodeCursor extends CellCursor implements NodeCursor {

        CellNodeCursor(ListCell first) {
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
