/*
 * Rectangle operations in which a rectangle with a negative width or height is empty. A rectangle
 * of zero size is not empty: it still counts as a point or a line.
 */
package app.geom;

import java.awt.geom.Rectangle2D;

public final class GeometryUtil {

    private GeometryUtil() {
    }

    /**
     * Puts the union of a and b into dest, which may be a or b. An empty rectangle adds nothing.
     */
    public static void union(Rectangle2D a, Rectangle2D b, Rectangle2D dest) {
        if (isEmpty(a)) {
            dest.setRect(b);
        } else if (isEmpty(b)) {
            dest.setRect(a);
        } else {
            double x = Math.min(a.getX(), b.getX());
            double y = Math.min(a.getY(), b.getY());
            double maxX = Math.max(a.getX() + a.getWidth(), b.getX() + b.getWidth());
            double maxY = Math.max(a.getY() + a.getHeight(), b.getY() + b.getHeight());
            dest.setRect(x, y, maxX - x, maxY - y);
        }
    }

    /**
     * Puts the intersection of a and b into dest, which may be a or b; disjoint rectangles give a
     * negative size.
     */
    public static void intersect(Rectangle2D a, Rectangle2D b, Rectangle2D dest) {
        double x = Math.max(a.getX(), b.getX());
        double y = Math.max(a.getY(), b.getY());
        double maxX = Math.min(a.getX() + a.getWidth(), b.getX() + b.getWidth());
        double maxY = Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight());
        dest.setRect(x, y, maxX - x, maxY - y);
    }

    private static boolean isEmpty(Rectangle2D r) {
        return r.getWidth() < 0 || r.getHeight() < 0;
    }
}
