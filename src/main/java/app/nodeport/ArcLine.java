/*
 * Edge visual of a circular arc from the source port to the target port. Its height over the
 * straight line is fixed (arc type 0) or the ratio times the line's length (arc type 1); a
 * negative height bends it to the other side.
 */
package app.nodeport;

import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

public class ArcLine extends EdgeVisual {

    private byte arcType;

    private float arcRatio = 1;

    private float arcHeight = 20;

    public byte getArcType() {
        return arcType;
    }

    public float getArcRatio() {
        return arcRatio;
    }

    public float getArcHeight() {
        return arcHeight;
    }

    public void setArcType(byte type) {
        arcType = type;
    }

    public void setArcRatio(float ratio) {
        arcRatio = ratio;
    }

    public void setArcHeight(float height) {
        arcHeight = height;
    }

    void shape(GeneralPath path, List<Point2D> points) {
        Point2D p = points.get(0);
        Point2D q = points.get(points.size() - 1);
        double c = p.distance(q);
        double h = arcType == 0 ? arcHeight : arcRatio * c;
        if (c == 0 || h == 0) {
            path.moveTo(p.getX(), p.getY());
            path.lineTo(q.getX(), q.getY());
            return;
        }
        // the top of the arc lies h along the normal of pq from its middle; the centre lies r from it
        double nx = (q.getY() - p.getY()) / c;
        double ny = (p.getX() - q.getX()) / c;
        double r = (c * c / 4 + h * h) / (2 * Math.abs(h));
        double topX = (p.getX() + q.getX()) / 2 + nx * h;
        double topY = (p.getY() + q.getY()) / 2 + ny * h;
        double cx = topX - nx * Math.signum(h) * r;
        double cy = topY - ny * Math.signum(h) * r;
        double start = angle(cx, cy, p);
        double extent = (angle(cx, cy, q) - start + 720) % 360;
        if ((angle(cx, cy, new Point2D.Double(topX, topY)) - start + 720) % 360 > extent) {
            extent -= 360;
        }
        path.append(new Arc2D.Double(cx - r, cy - r, 2 * r, 2 * r, start, extent, Arc2D.OPEN), false);
    }

    // Arc2D's angles count counter-clockwise on the screen, where y grows downwards
    private static double angle(double cx, double cy, Point2D p) {
        return Math.toDegrees(Math.atan2(cy - p.getY(), p.getX() - cx));
    }

    protected EdgeVisual create() {
        ArcLine copy = new ArcLine();
        copy.arcType = arcType;
        copy.arcRatio = arcRatio;
        copy.arcHeight = arcHeight;
        return copy;
    }
}
