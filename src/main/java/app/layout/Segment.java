/*
 * A marker at the start or end of an x range covered by nodes in AspectLayout's sweep. The start
 * marker reaches to the range's end (set by the sweep), so no block cut falls inside the range.
 */
package app.layout;

class Segment extends Interval {

    /** The range end for a start marker; an end marker keeps its own x. */
    double end;

    Segment(double x, boolean start) {
        super(x);
        end = x;
    }

    double getEnd() {
        return end;
    }
}
