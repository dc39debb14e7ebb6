/*
 * Orders the edges of one lane of a node by the in-layer position of their other ends, so that the
 * edge going farthest takes the slot nearest the node and the outer channel track, and nested
 * edges do not cross.
 */
package app.layout.sameLayer;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.ValueMap;

import java.util.Comparator;

class NodeOrder implements Comparator {

    private final ValueMap positions;

    private GraphNode node;

    private boolean descending;

    NodeOrder(SameLayerEdgeSupport support, ValueMap positions) {
        this.positions = positions;
    }

    /**
     * The code is side * 3 plus 0 for the first or 2 for the last lane; the lanes whose edges head
     * right (north last, both east, south first) put the rightmost other end first.
     */
    void configure(GraphNode node, int code) {
        this.node = node;
        this.descending = code == 2 || code == 3 || code == 5 || code == 6;
    }

    public int compare(Object o1, Object o2) {
        int p1 = positions.getInt(((GraphEdge) o1).getOtherNode(node));
        int p2 = positions.getInt(((GraphEdge) o2).getOtherNode(node));
        return descending ? Integer.compare(p2, p1) : Integer.compare(p1, p2);
    }
}
