/*
 * The base of shape records (SegmentShape): where the shape starts.
 */
package app.nodeport;

class ShapeBase {

    final double start;

    ShapeBase(double start, PathStub marker) {
        this.start = start;
    }
}
