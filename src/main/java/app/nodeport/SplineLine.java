/*
 * Edge visual of a smooth curve through the bends: cubic segments with Catmull-Rom tangents.
 */
package app.nodeport;

import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

public class SplineLine extends EdgeVisual {

    /**
     * Each segment b to c gets control points b + (c - a)/6 and c - (d - b)/6, with the neighbours
     * clamped at the ends. For (0,0), (6,0), (12,6), the first segment's controls are (1,0) and
     * (4,-1). Fewer than two points leave the path untouched.
     */
    void shape(GeneralPath path, List<Point2D> p) {
        int n = p.size();
        for (int i = 0; i < n - 1; i++) {
            Point2D a = p.get(Math.max(i - 1, 0));
            Point2D b = p.get(i);
            Point2D c = p.get(i + 1);
            Point2D d = p.get(Math.min(i + 2, n - 1));
            // Appending with connect set to true joins the curves into one subpath.
            path.append(new CubicCurve2D.Double(b.getX(), b.getY(),
                    b.getX() + (c.getX() - a.getX()) / 6, b.getY() + (c.getY() - a.getY()) / 6,
                    c.getX() - (d.getX() - b.getX()) / 6, c.getY() - (d.getY() - b.getY()) / 6,
                    c.getX(), c.getY()), true);
        }
    }

    protected EdgeVisual create() {
        return new SplineLine();
    }
}
