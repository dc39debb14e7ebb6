/*
 * The PathCalculator of the default router configuration: straight segments from the source port
 * through the bends to the target port, cut at the borders of the end nodes.
 */
package app.nodeport;

import app.geom.Point;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class DefaultPathCalculator implements PathCalculator {

    public byte calculatePath(EdgeVisual line, RouteContext context, GeneralPath path, Point2D tail, Point2D head) {
        path.moveTo(tail.getX(), tail.getY());
        for (int i = 0; i < line.pointCount(); i++) {
            Point p = line.getPoint(i);
            path.lineTo(p.x, p.y);
        }
        path.lineTo(head.getX(), head.getY());
        PathUtil.adjust(line, path);
        return 1;
    }
}
