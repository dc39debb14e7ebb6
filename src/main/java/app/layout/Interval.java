/*
 * An entry of AspectLayout's sweep over x: it sits at value, reaches to getEnd(), and assign hands
 * it to the block that is current when the sweep meets it.
 */
package app.layout;

import app.lookup.ObjectList;

abstract class Interval {

    double value;

    Interval(double value) {
        this.value = value;
    }

    abstract double getEnd();

    void assign(ObjectList outgoingEdges, ObjectList incomingEdges, Block block, LaneSlot[][] laneSlots,
            Block[] nodeBlocks) {
    }
}
