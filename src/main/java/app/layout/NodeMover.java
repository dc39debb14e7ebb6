/*
 * Moves the boxes of a set of nodes by an offset.
 */
package app.layout;

import app.lookup.NodeCursor;
import app.lookup.NodeChainList;

public final class NodeMover {

    private NodeMover() {
    }

    public static void apply(LayoutGraph graph, NodeChainList cells, double dx, double dy) {
        for (NodeCursor it = cells.nodes(); it.ok(); it.next()) {
            NodeBox box = graph.getNodeBox(it.node());
            box.setLocation(box.getX() + dx, box.getY() + dy);
        }
    }
}
