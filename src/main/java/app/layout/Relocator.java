/*
 * One step of moving nodes from their places before a layout to their places after it: the places
 * at the fraction t of the way (0 before, 1 after).
 */
package app.layout;

import app.geom.Point;

import java.util.HashMap;
import java.util.Map;

public class Relocator {

    private final Map<?, Point> from;

    private final Map<?, Point> to;

    private final double t;

    public Relocator(Map<?, Point> from, Map<?, Point> to, double t) {
        this.from = from;
        this.to = to;
        this.t = t;
    }

    /**
     * The node places of this step, by node.
     */
    public Map<Object, Point> getUpdate() {
        Map<Object, Point> places = new HashMap<>();
        to.forEach((node, b) -> {
            Point a = from.get(node);
            places.put(node, new Point(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t));
        });
        return places;
    }
}
