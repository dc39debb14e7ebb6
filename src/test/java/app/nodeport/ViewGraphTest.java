/*
 * Checks ViewGraph as a layout source, its selection and removal, and copying with GraphCopier.
 * Edges made by the graph are ViewEdge instances whose visual refers back to them, and node boxes
 * here are 30 by 30 at their set location.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.layout.LayoutSource;
import app.lookup.NodeCursor;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.util.GraphCopier;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class ViewGraphTest {

    @Test
    public void layoutsReadAndMoveTheVisuals() {
        ViewGraph g = new ViewGraph();
        GraphNode a = g.createNode(), b = g.createNode();
        LayoutSource layout = g;
        layout.getNodeBox(b).setLocation(200, 0);
        GraphEdge e = g.createEdge(a, b);
        assertTrue(e instanceof ViewEdge);
        assertSame(e, g.getEdgePath(e).getModel());
        // the route runs from border to border of the two boxes and follows a moved box
        Rectangle2D route = g.getEdgePath(e).getPath().getBounds2D();
        // a's box ends at x = 30 and b's box begins at x = 200, so the route spans 30 to 200.
        assertEquals(30, route.getMinX(), 1e-6);
        assertEquals(200, route.getMaxX(), 1e-6);
        layout.getNodeBox(b).setLocation(300, 0);
        assertEquals(300, g.getEdgePath(e).getPath().getBounds2D().getMaxX(), 1e-6);
        // b's box at 300 reaches 330, and both boxes are 30 high.
        assertEquals(new Rectangle(0, 0, 330, 30), layout.getBounds());
        assertEquals(0, layout.getNodeLabelBoxes(a).length);
        assertEquals(0, layout.getEdgeLabelBoxes(e).length);
    }

    @Test
    public void selectionAndRemoval() {
        ViewGraph g = new ViewGraph();
        GraphNode a = g.createNode(), b = g.createNode();
        EdgeVisual line = g.getEdgePath(g.createEdge(a, b));
        g.setSelected(a, true);
        g.setSelected(b, true);
        g.setSelected(a, false);
        // After a is deselected, containsNode reports false for it.
        assertFalse(g.containsNode(a));
        // The selection cursor yields b and then ends.
        NodeCursor selected = g.selectionIterator();
        assertSame(b, selected.node());
        selected.next();
        assertFalse(selected.ok());
        g.removeNode(b);
        assertFalse(g.containsNode(b));
        // After b is removed, the edge's visual has no model.
        assertNull(line.getModel());
    }

    @Test
    public void copyingCopiesTheVisualsAndEdgesWithoutOne() {
        ViewGraph g = new ViewGraph();
        GraphNode a = g.createNode(), b = g.createNode();
        ArcLine arc = new ArcLine();
        arc.addPoint(5, 6);
        EdgeVisual line = g.getEdgePath(g.connect(a, b, arc));
        // The graph builds its own ArcLine from the one passed in, rather than using that
        // instance.
        assertNotSame(arc, line);
        assertTrue(line instanceof ArcLine);
        // A second edge, from b to a, is built with null visual arguments and so has no edge
        // visual.
        new ViewEdge(g, b, null, a, null, 0, 0, null);
        ViewGraph copy = new ViewGraph();
        new GraphCopier().copyGraph(g, copy);
        EdgeCursor edges = copy.edges();
        EdgeVisual copied = copy.getEdgePath(edges.edge());
        assertTrue(copied instanceof ArcLine);
        assertNotSame(line, copied);
        assertSame(edges.edge(), copied.getModel());
        // The copy keeps the arc's bend point at (5, 6).
        assertEquals(6, copied.getPoint(0).y, 0);
        edges.next();
        // The edge without a visual is copied without one.
        assertNull(copy.getEdgePath(edges.edge()));
    }
}
