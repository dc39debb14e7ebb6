/*
 * Edge visual of Bezier curves: the bends are control points, two per cubic segment; the segments
 * meet halfway between their control points, and a single last control point gives a quadratic one.
 */
package app.nodeport;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

public class BezierLine extends EdgeVisual {

    void shape(GeneralPath path, List<Point2D> p) {
        int last = p.size() - 1;
        path.moveTo(p.get(0).getX(), p.get(0).getY());
        int i = 1;
        while (last - i >= 2) {
            Point2D c1 = p.get(i);
            Point2D c2 = p.get(i + 1);
            Point2D end = last - i == 2 ? p.get(last) : PathUtil.along(c2, p.get(i + 2), 0.5, Double.MAX_VALUE);
            path.curveTo(c1.getX(), c1.getY(), c2.getX(), c2.getY(), end.getX(), end.getY());
            i += 2;
        }
        if (i == last - 1) {
            path.quadTo(p.get(i).getX(), p.get(i).getY(), p.get(last).getX(), p.get(last).getY());
        } else if (last == 1) {
            path.lineTo(p.get(last).getX(), p.get(last).getY());
        }
    }

    protected EdgeVisual create() {
        return new BezierLine();
    }
}
