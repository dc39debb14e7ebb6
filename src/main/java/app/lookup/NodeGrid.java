/*
 * The nodes of a layout as the cells a grid placement moves.
 */
package app.lookup;

public class NodeGrid {

    private final NodeChainList cells;

    public NodeGrid(NodeCursor nodes) {
        cells = new NodeChainList(nodes);
    }

    public NodeChainList getCells() {
        return cells;
    }
}
