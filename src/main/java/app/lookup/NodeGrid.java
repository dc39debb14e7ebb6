/*
 * The nodes of a layout as the cells a grid placement moves.
 */
package app.lookup;

public class NodeGrid {

    private final NodeChainList cells;

    public NodeGrid(EdgeIterator nodes) {
        cells = new NodeChainList(nodes);
    }

    public NodeChainList getCells() {
        return cells;
    }
}
