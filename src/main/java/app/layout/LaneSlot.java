/*
 * A point of an edge route in AspectLayout's sweep: its source (type 0), a bend (type 1) or its
 * target (type 2). index is the point's position in the route, which is also its position in the
 * edge's slot row; the slot of point k stands for the segment from point k to point k + 1.
 */
package app.layout;

import app.geom.GeometryUtil;
import app.geom.Point;
import app.lookup.GraphEdge;
import app.lookup.ObjectList;

import java.awt.geom.Rectangle2D;

class LaneSlot extends Interval {

    private final GraphEdge edge;

    private final Point point;

    private int index;

    private final byte type;

    Block block;

    /** Where the lane meets a block border; -Double.MAX_VALUE while unknown. */
    double crossY = -Double.MAX_VALUE;

    int track;

    LaneSlot(GraphEdge edge, Point p, int index, byte type) {
        super(p.x);
        this.edge = edge;
        this.point = p;
        this.index = index;
        this.type = type;
    }

    double getEnd() {
        return value;
    }

    /**
     * Joins the block and opens or closes the segments on either side of this point: a segment is
     * open at the sweep line from the first of its two ends met to the second.
     */
    void assign(ObjectList outgoingEdges, ObjectList incomingEdges, Block block, LaneSlot[][] laneSlots,
            Block[] nodeBlocks) {
        this.block = block;
        GeometryUtil.union(block.bounds, new Rectangle2D.Double(point.x, point.y, 0, 0), block.bounds);
        LaneSlot[] row = laneSlots[edge.index()];
        if (index > 0) {
            toggle(incomingEdges, row[index - 1]);
        }
        if (index < row.length - 1) {
            toggle(incomingEdges, this);
        }
    }

    private static void toggle(ObjectList open, LaneSlot slot) {
        if (!open.remove(slot)) {
            open.add(slot);
        }
    }

    static GraphEdge getEdge(LaneSlot slot) {
        return slot.edge;
    }

    static Point getPoint(LaneSlot slot) {
        return slot.point;
    }

    static byte getType(LaneSlot slot) {
        return slot.type;
    }

    static int getIndex(LaneSlot slot) {
        return slot.index;
    }

    static void setIndex(LaneSlot slot, int index) {
        slot.index = index;
    }
}
