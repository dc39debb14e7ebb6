/*
 * One of the three lanes on a side of a node (0 north, 1 east, 2 south, 3 west): the same-layer
 * edges that attach there, and slots just outside the side, SLOT apart, counted from the side out.
 */
package app.layout.sameLayer;

import app.layout.NodeBox;
import app.lookup.EdgeList;

class SideLane {

    static final double SLOT = 5;

    EdgeList edges = new EdgeList();

    private final SupportNode node;

    private final int side;

    private int slots;

    SideLane(SupportNode node, int side) {
        this.node = node;
        this.side = side;
    }

    int nextSlot() {
        return slots++;
    }

    void reset() {
        slots = 0;
    }

    /**
     * The x of a slot beside an east or west side.
     */
    double slotX(double offset, int slot) {
        NodeBox box = node.box;
        double d = offset + (slot + 1) * SLOT;
        return side == 1 ? box.getX() + box.getWidth() + d : box.getX() - d;
    }

    /**
     * The y of a slot above a north or below a south side.
     */
    double slotY(double offset, int slot) {
        NodeBox box = node.box;
        double d = offset + (slot + 1) * SLOT;
        return side == 0 ? box.getY() - d : box.getY() + box.getHeight() + d;
    }
}
