/*
 * One strip of AspectLayout: its nodes, its bounds before moving, the offsets that move it, the x
 * where it is cut off (borderX), and the lane slots that cross its border.
 */
package app.layout;

import app.lookup.ObjectList;

import java.awt.geom.Rectangle2D;

class Block {

    /** Empty (negative size) until the first entry joins. */
    final Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);

    double dx;

    double dy;

    double borderX;

    int index;

    final ObjectList nodes = new ObjectList();

    /** Slots whose segment crosses the border to the next block, filled once blocks are final. */
    final ObjectList slots = new ObjectList();

    /** Slots open at the cut when the block was built; null for the last block. */
    ObjectList openSlots;

    Block(double borderX) {
        this.borderX = borderX;
    }
}
