/*
 * The layout of an edge: its bends in order from source to target, and its two port points as
 * offsets from the centres of its end nodes.
 */
package app.layout;

import app.geom.Point;

import java.util.ArrayList;
import java.util.List;

public class EdgePath {

    private final List<Point> points = new ArrayList<>();

    private Point sourceOffset = new Point(0, 0);

    private Point targetOffset = new Point(0, 0);

    public int pointCount() {
        return points.size();
    }

    public Point getPoint(int index) {
        return points.get(index);
    }

    public void addPoint(double x, double y) {
        points.add(new Point(x, y));
    }

    public void clearPoints() {
        points.clear();
    }

    public Point getSourceOffset() {
        return sourceOffset;
    }

    public void setSourceOffset(Point offset) {
        sourceOffset = offset;
    }

    public Point getTargetOffset() {
        return targetOffset;
    }

    public void setTargetOffset(Point offset) {
        targetOffset = offset;
    }
}
