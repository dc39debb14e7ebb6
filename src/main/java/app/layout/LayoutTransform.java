/*
 * A reversible turn of a whole layout: mode 1 mirrors x, mode 2 turns a quarter (x, y) -> (-y, x).
 * Turning and then mirroring swaps x and y. Node boxes, bends and port offsets all follow.
 */
package app.layout;

import app.geom.Point;
import app.lookup.NodeCursor;
import app.lookup.GraphEdge;
import app.lookup.EdgeCursor;
import app.lookup.ListCell;
import app.lookup.ObjectList;

class LayoutTransform {

    private final byte mode;

    LayoutTransform(byte mode) {
        this.mode = mode;
    }

    void apply(LayoutGraph graph) {
        transform(graph, false);
    }

    void undo(LayoutGraph graph) {
        transform(graph, true);
    }

    /**
     * Mode 1 mirrors x and is its own inverse, so back makes no difference there. In the other
     * mode the forward turn takes (3, 5) to (-5, 3), and back returns it to (3, 5).
     */
    private Point map(double x, double y, boolean back) {
        if (mode == 1) {
            return new Point(0 - x, y);
        }
        return back ? new Point(y, 0 - x) : new Point(0 - y, x);
    }

    private void transform(LayoutGraph graph, boolean back) {
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            NodeBox box = graph.getNodeBox(it.node());
            // Two opposite corners are mapped, and either may end up top-left, so the location
            // takes the smaller coordinates of the two.
            Point a = map(box.getX(), box.getY(), back);
            Point b = map(box.getX() + box.getWidth(), box.getY() + box.getHeight(), back);
            // A quarter turn swaps width and height: a 10 x 20 box at (0, 0) maps to corners (0,
            // 0) and (-20, 10), giving a 20 x 10 box at (-20, 0).
            if (mode != 1) {
                box.setSize(box.getHeight(), box.getWidth());
            }
            box.setLocation(Math.min(a.x, b.x), Math.min(a.y, b.y));
        }
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            GraphEdge e = it.edge();
            ObjectList points = new ObjectList();
            for (ListCell c = graph.getPoints(e).firstCell(); c != null; c = c.next()) {
                Point p = (Point) c.getValue();
                points.add(map(p.x, p.y, back));
            }
            graph.setPoints(e, points);
            // Port offsets are relative to the node centre and the map is linear, so mapping the
            // offset keeps the port on the mapped node.
            Point s = graph.getSourcePointRel(e);
            graph.setSourcePointRel(e, map(s.x, s.y, back));
            Point t = graph.getTargetPointRel(e);
            graph.setTargetPointRel(e, map(t.x, t.y, back));
        }
    }
}
