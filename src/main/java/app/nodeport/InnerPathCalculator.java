/*
 * Wraps another PathCalculator: the inner one computes the path into the given GeneralPath, then
 * PathUtil.adjust post-processes that path, and the inner result byte is returned unchanged.
 */
package app.nodeport;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class InnerPathCalculator implements PathCalculator {
    private PathCalculator inner;

    public InnerPathCalculator(PathCalculator inner) {
        this.inner = inner;
    }

    public PathCalculator getInner() {
        return inner;
    }

    public void setInner(PathCalculator inner) {
        this.inner = inner;
    }

    public byte calculatePath(
        EdgeVisual line,
        RouteContext context,
        GeneralPath path,
        Point2D tail,
        Point2D head
    ) {
        // The constructor and setter both accept a null inner, but a null inner fails here with
        // IllegalStateException at call time.
        if (inner != null) {
            byte result = 
                inner.calculatePath(line, context, path, tail, head);
            PathUtil.adjust(line, path);
            return result;
        } else {
            throw new IllegalStateException("Inner PathCalculator is null.");
        }
    }
}
