/*
 * The left (start) or right edge of a node box in AspectLayout's sweep. The start entry reaches to
 * the right edge and puts the node into its block.
 */
package app.layout;

import app.geom.GeometryUtil;
import app.lookup.GraphNode;
import app.lookup.ObjectList;

import java.awt.geom.Rectangle2D;

class NodeEntry extends Interval {

    private final GraphNode node;

    final boolean start;

    NodeEntry(GraphNode node, double x, boolean start) {
        super(x);
        this.node = node;
        this.start = start;
    }

    private NodeBox box() {
        return ((LayoutGraph) node.getGraph()).getNodeBox(node);
    }

    double getEnd() {
        return start ? box().getX() + box().getWidth() : value;
    }

    void assign(ObjectList outgoingEdges, ObjectList incomingEdges, Block block, LaneSlot[][] laneSlots,
            Block[] nodeBlocks) {
        if (start) {
            NodeBox box = box();
            block.nodes.add(node);
            GeometryUtil.union(block.bounds,
                    new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()), block.bounds);
            nodeBlocks[node.index()] = block;
        }
    }
}
