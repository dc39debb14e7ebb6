/*
 * Path helpers of the edge visuals: the shapes of the line kinds, cutting a route at the borders
 * of its end nodes, and routes as flattened point lists.
 */
package app.nodeport;

import java.awt.Shape;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PathUtil {

    private PathUtil() {
    }

    /**
     * Cuts the path where it leaves the source node's box and where it enters the target node's
     * box. A path that runs wholly inside a box keeps that end.
     */
    static void adjust(EdgeVisual line, GeneralPath path) {
        ViewGraph graph = line.getGraph();
        if (graph == null) {
            return;
        }
        List<Point2D> points = points(path);
        clipStart(points, box(graph.getNodeBox(line.getModel().source())));
        Collections.reverse(points);
        clipStart(points, box(graph.getNodeBox(line.getModel().target())));
        Collections.reverse(points);
        path.reset();
        path.append(polyline(points), false);
    }

    private static Rectangle2D box(NodeVisual node) {
        return new Rectangle2D.Double(node.getX(), node.getY(), node.getWidth(), node.getHeight());
    }

    private static void clipStart(List<Point2D> points, Rectangle2D box) {
        int i = 0;
        while (i < points.size() && box.contains(points.get(i))) {
            i++;
        }
        if (i == 0 || i == points.size()) {
            return;
        }
        // bisect the segment that crosses the border
        Point2D in = points.get(i - 1);
        Point2D out = points.get(i);
        for (int k = 0; k < 40; k++) {
            Point2D mid = new Point2D.Double((in.getX() + out.getX()) / 2, (in.getY() + out.getY()) / 2);
            if (box.contains(mid)) {
                in = mid;
            } else {
                out = mid;
            }
        }
        points.subList(0, i).clear();
        points.add(0, out);
    }

    /**
     * The first subpath of the shape as points, curves flattened.
     */
    static List<Point2D> points(Shape shape) {
        List<Point2D> points = new ArrayList<>();
        double[] c = new double[6];
        for (PathIterator it = new FlatteningPathIterator(shape.getPathIterator(null), 0.25); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO && !points.isEmpty()) {
                break;
            }
            if (type != PathIterator.SEG_CLOSE) {
                points.add(new Point2D.Double(c[0], c[1]));
            }
        }
        return points;
    }

    static GeneralPath polyline(List<Point2D> points) {
        GeneralPath path = new GeneralPath();
        for (Point2D p : points) {
            if (path.getCurrentPoint() == null) {
                path.moveTo(p.getX(), p.getY());
            } else {
                path.lineTo(p.getX(), p.getY());
            }
        }
        return path;
    }

    /**
     * Removes the first length units of the polyline; a shorter one is left as its last point.
     */
    static void trim(List<Point2D> points, double length) {
        while (points.size() > 1 && length > 0) {
            Point2D a = points.get(0);
            Point2D b = points.get(1);
            double d = a.distance(b);
            if (d > length) {
                points.set(0, along(a, b, 1, length));
                return;
            }
            length -= d;
            points.remove(0);
        }
    }

    /**
     * The point the given fraction of the way from p to q, but at most max away from p.
     */
    static Point2D along(Point2D p, Point2D q, double fraction, double max) {
        double d = p.distance(q);
        double t = d == 0 ? 0 : Math.min(fraction, max / d);
        return new Point2D.Double(p.getX() + (q.getX() - p.getX()) * t, p.getY() + (q.getY() - p.getY()) * t);
    }

    /**
     * Straight segments through the points, each inner corner cut at the given fraction of its
     * segments (at most max) and rounded by a quadratic curve with the corner as control point.
     */
    static void rounded(GeneralPath path, List<Point2D> p, double fraction, double max) {
        path.moveTo(p.get(0).getX(), p.get(0).getY());
        for (int i = 1; i < p.size() - 1; i++) {
            Point2D a = along(p.get(i), p.get(i - 1), fraction, max);
            Point2D b = along(p.get(i), p.get(i + 1), fraction, max);
            path.lineTo(a.getX(), a.getY());
            path.quadTo(p.get(i).getX(), p.get(i).getY(), b.getX(), b.getY());
        }
        Point2D last = p.get(p.size() - 1);
        path.lineTo(last.getX(), last.getY());
    }
}
