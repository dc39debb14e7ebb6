/*
 * The final pass of AspectLayout. It keeps every node where it is and drops the bends that do not
 * change an edge's course: a bend equal to its predecessor, or lying on the straight line between
 * its neighbours.
 */
package app.layout;

import app.geom.Point;
import app.lookup.EdgeCursor;
import app.lookup.ListCell;
import app.lookup.ObjectList;

class BendCleaner {

    void doLayout(LayoutGraph graph) {
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            ObjectList path = graph.getPath(it.edge());
            ObjectList bends = new ObjectList();
            Point prev = (Point) path.first();
            for (ListCell c = path.firstCell().next(); c.next() != null; c = c.next()) {
                Point p = (Point) c.getValue();
                Point next = (Point) c.next().getValue();
                double cross = (p.x - prev.x) * (next.y - p.y) - (p.y - prev.y) * (next.x - p.x);
                double dot = (p.x - prev.x) * (next.x - p.x) + (p.y - prev.y) * (next.y - p.y);
                if (cross != 0 || dot < 0) {
                    bends.add(p);
                    prev = p;
                }
            }
            graph.setPoints(it.edge(), bends);
        }
    }
}
