/*
 * Orders the crossing slots of one AspectLayout block for track numbering: by crossing y, so that
 * track 0 is the topmost crossing.
 */
package app.layout;

class LaneComparator extends CrossingComparator {

    LaneComparator(AspectLayout layout) {
    }
}
