/*
 * The same-layer edge ends of one node: three lanes on each side (first, center, last, running
 * clockwise), counts of the edges, and the bend node inserted in front of the node.
 */
package app.layout.sameLayer;

import app.layout.NodeBox;
import app.lookup.GraphNode;

import java.util.Arrays;

class SupportNode {

    NodeBox box;

    int[] sideCounts = new int[2];

    int[] cornerCounts = new int[4];

    GraphNode[] bendNodes = new GraphNode[2];

    private final SideLane[] lanes = new SideLane[12];

    private final int[] centerSlots = new int[4];

    SupportNode(NodeBox box) {
        this.box = box;
        for (int i = 0; i < lanes.length; i++) {
            lanes[i] = new SideLane(this, i / 3);
        }
    }

    SideLane firstLane(int side) {
        return lanes[side * 3];
    }

    SideLane centerLane(int side) {
        return lanes[side * 3 + 1];
    }

    SideLane lastLane(int side) {
        return lanes[side * 3 + 2];
    }

    /**
     * Takes the node's current box and starts counting slots anew.
     */
    void update(NodeBox box) {
        this.box = box;
        for (SideLane lane : lanes) {
            lane.reset();
        }
        Arrays.fill(centerSlots, 0);
    }

    int nextCenterSlot(int side) {
        return centerSlots[side]++;
    }
}
