/*
 * Tests AspectLayout on small chains of nodes, checking node boxes and edge routes after the
 * layout runs. chain builds nodes of one size at given corners and joins each node to the next,
 * and row gives four 100 by 50 nodes 300 apart at y 0, 1000 wide in all. node and box find the
 * i-th node by stepping the node cursor, and snapshot turns every corner and route point into text
 * so two layouts can be compared. The cases cover wrapping after a core layouter, drawings that
 * must stay unchanged, a fixed width, mirroring of blocks, the transposed direction and a long
 * free gap.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import app.lookup.NodeCursor;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.ListCell;
import app.lookup.ObjectList;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class AspectLayoutTest {

    /** Nodes of the given size at the given corners, joined in a chain. */
    private static LayoutGraph chain(double w, double h, double[][] at) {
        LayoutGraph graph = new LayoutGraph();
        GraphNode prev = null;
        for (double[] p : at) {
            GraphNode n = graph.createNode();
            // The size is set before the corner, so every node in a chain has width w and height
            // h.
            graph.setSize(n, w, h);
            graph.getNodeBox(n).setLocation(p[0], p[1]);
            // Edges run from each node to the next, so node i has its edge to node i + 1 as its
            // first out-edge.
            if (prev != null) {
                graph.createEdge(prev, n);
            }
            prev = n;
        }
        return graph;
    }

    private static LayoutGraph row() {
        return chain(100, 50, new double[][] { { 0, 0 }, { 300, 0 }, { 600, 0 }, { 900, 0 } });
    }

    private static NodeBox box(LayoutGraph g, int i) {
        return g.getNodeBox(node(g, i));
    }

    /**
     * Steps the cursor i times; the tests take this to be the i-th node created.
     */
    private static GraphNode node(LayoutGraph g, int i) {
        NodeCursor it = g.nodes();
        for (; i > 0; i--) {
            it.next();
        }
        return it.node();
    }

    /**
     * A copy of the box as a Rectangle2D, so the tests can use equals, contains and intersects on
     * it.
     */
    private static Rectangle2D rect(NodeBox b) {
        return new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }

    /** Node corners and route points, to compare a layout before and after. */
    private static String snapshot(LayoutGraph g) {
        // Corners of all nodes in order, then the route points of each edge; equal strings mean no
        // node moved and no route changed.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < g.nodeCount(); i++) {
            s.append(rect(box(g, i))).append(' ');
        }
        for (EdgeCursor it = g.edges(); it.ok(); it.next()) {
            for (ListCell c = g.getPath(it.edge()).firstCell(); c != null; c = c.next()) {
                Point p = (Point) c.getValue();
                s.append(p.x).append(',').append(p.y).append(' ');
            }
        }
        return s.toString();
    }

    @Test
    public void wrapsWideChainIntoStackedBlocksAfterCoreLayouter() {
        // All four nodes start at 0,0; only the core layouter spreads them 300 apart into a row
        // 1000 wide.
        LayoutGraph graph = chain(100, 50, new double[][] { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } });
        AspectLayout layout = new AspectLayout();
        // The core layouter says it cannot lay out, and the assertion below expects AspectLayout
        // to report the same, while doLayout still runs the core's doLayout.
        layout.setLayouter(new LayoutBase() {
            public boolean canLayout(LayoutGraph g) {
                return false;
            }

            public void doLayout(LayoutGraph g) {
                for (int i = 0; i < 4; i++) {
                    box(g, i).setLocation(300 * i, 0);
                }
            }
        });
        assertFalse(layout.canLayout(graph));
        layout.doLayout(graph);

        // The 1000 by 50 row must come out narrower than 1000 and taller than one node, with width
        // over height within 0.1 of 1.
        Rectangle bounds = graph.getBounds();
        assertTrue(bounds.width < 1000 && bounds.height > 50);
        assertEquals(1, (double) bounds.width / bounds.height, 0.1);
        assertEquals(0, box(graph, 0).getX(), 0);
        for (int i = 0; i < 4; i++) {
            assertEquals(100, box(graph, i).getWidth(), 0);
            assertEquals(50, box(graph, i).getHeight(), 0);
            if (i > 0) {
                // Each node lies at least one node height (50) below the one before it, so the
                // chain goes down block by block.
                assertTrue(box(graph, i).getY() >= box(graph, i - 1).getY() + 50);
            }
        }
        for (int i = 0; i < 3; i++) {
            ObjectList path = graph.getPath(node(graph, i).firstOutEdge());
            // Each edge between nodes on different blocks needs more than its two ends to get
            // around.
            assertTrue(path.size() > 2);
            Point prev = null;
            for (ListCell c = path.firstCell(); c != null; c = c.next()) {
                Point p = (Point) c.getValue();
                // Consecutive points share x or y, so every segment is horizontal or vertical.
                assertTrue(prev == null || p.x == prev.x || p.y == prev.y);
                // The first and last points are the ends at the nodes, so only inner points must
                // stay outside every node box.
                for (int j = 0; j < 4 && c != path.firstCell() && c != path.lastCell(); j++) {
                    assertFalse(rect(box(graph, j)).contains(p.x, p.y));
                }
                prev = p;
            }
        }
    }

    @Test
    public void leavesSingleRangeAndNarrowDrawingsUnchanged() {
        // The x spans 0 to 100 and 80 to 180 overlap, a single range, so the drawing, bend at
        // 150,40 included, must not change.
        LayoutGraph graph = chain(100, 50, new double[][] { { 0, 0 }, { 80, 100 } });
        GraphEdge e = node(graph, 0).firstOutEdge();
        ObjectList bends = new ObjectList();
        bends.add(new Point(150, 40));
        graph.setPoints(e, bends);
        String before = snapshot(graph);
        new AspectLayout().doLayout(graph);
        assertEquals(before, snapshot(graph));

        graph = row();
        before = snapshot(graph);
        AspectLayout layout = new AspectLayout();
        // Ratio 30 allows a drawing 30 times wider than high; the row is 1000 by 50, a ratio of
        // 20, so nothing is wrapped.
        layout.setAspectRatio(30);
        layout.doLayout(graph);
        assertEquals(before, snapshot(graph));
    }

    @Test
    public void fixedWidthKeepsFirstRowAndWrapsTheRest() {
        LayoutGraph graph = row();
        // The segment from this bend to n2 crosses the cut at x 490 at y 165, so the mirrored
        // block of n2 reaches from y 0 to 165 and goes 10 below the bend.
        ObjectList bends = new ObjectList();
        bends.add(new Point(450, 200));
        graph.setPoints(node(graph, 1).firstOutEdge(), bends);
        AspectLayout layout = new AspectLayout();
        layout.setUseFixedWidth(true);
        layout.setFixedWidth(500);
        layout.doLayout(graph);
        // Nodes 0 and 1 span x 0 to 400, within the width of 500, so they keep their places.
        assertEquals(new Rectangle2D.Double(0, 0, 100, 50), rect(box(graph, 0)));
        assertEquals(new Rectangle2D.Double(300, 0, 100, 50), rect(box(graph, 1)));
        // Node 2's bottom is at 210 + 165 = 375, so its top is 325; node 3 starts 10 further down,
        // at 385.
        assertEquals(210 + 165 - 50, box(graph, 2).getY(), 0);
        assertEquals(210 + 165 + 10, box(graph, 3).getY(), 0);
        // No node reaches past the fixed width of 500.
        for (int i = 0; i < 4; i++) {
            assertTrue(box(graph, i).getX() + 100 <= 500);
        }
    }

    @Test
    public void mirrorsOddBlocksOnlyWhenLeftAligned() {
        for (boolean leftAligned : new boolean[] { true, false }) {
            // Node c dips to y 60, so the strip holding it reaches lower than a plain row of 50.
            LayoutGraph graph = chain(100, 50, new double[][] { { 0, 0 }, { 300, 0 }, { 450, 60 }, { 900, 0 } });
            GraphEdge ab = node(graph, 0).firstOutEdge();
            // Moves the end of edge ab 50 to the left, relative to b; mirroring is expected to
            // flip it to +50.
            graph.setTargetPointRel(ab, new Point(-50, 0));
            AspectLayout layout = new AspectLayout();
            layout.setUseFixedWidth(true);
            layout.setFixedWidth(400);
            layout.setLeftAligned(leftAligned);
            layout.doLayout(graph);
            NodeBox b = box(graph, 1);
            NodeBox c = box(graph, 2);
            // b must be placed at or below c's original top at y 60.
            assertTrue(b.getY() >= 60);
            // Only when left aligned does the odd block get mirrored, putting b right of and below
            // c; right aligned, neither holds and the end keeps x −50.
            assertEquals(leftAligned, b.getX() > c.getX());
            assertEquals(leftAligned, b.getY() > c.getY());
            assertEquals(leftAligned ? 50 : -50, graph.getTargetPointRel(ab).x, 0);
        }
    }

    @Test
    public void transposedWrapsAlongTheOtherAxis() {
        LayoutGraph plain = row();
        new AspectLayout().doLayout(plain);
        // The same row turned on its side: sizes and corners with x and y swapped.
        LayoutGraph graph = chain(50, 100, new double[][] { { 0, 0 }, { 0, 300 }, { 0, 600 }, { 0, 900 } });
        AspectLayout layout = new AspectLayout();
        layout.setTransposed(true);
        layout.doLayout(graph);
        for (int i = 0; i < 4; i++) {
            NodeBox p = box(plain, i);
            // Each transposed node box equals the plain one with x and y exchanged, and width and
            // height as well.
            assertEquals(new Rectangle2D.Double(p.getY(), p.getX(), 50, 100), rect(box(graph, i)));
        }
        for (int i = 0; i < 3; i++) {
            ObjectList a = plain.getPath(node(plain, i).firstOutEdge());
            ObjectList b = graph.getPath(node(graph, i).firstOutEdge());
            assertEquals(a.size(), b.size());
            // Route points must match the plain layout's points one by one, with the axes
            // exchanged, so the bends also follow the swapped direction.
            for (int j = 0; j < a.size(); j++) {
                assertEquals(((Point) a.get(j)).x, ((Point) b.get(j)).y, 0);
                assertEquals(((Point) a.get(j)).y, ((Point) b.get(j)).x, 0);
            }
        }
    }

    @Test
    public void longFreeGapNeitherStretchesNorOverlapsTheStrips() {
        // an edge over the gap at a fixed width and at ratio 1, then no edges
        for (int run = 0; run < 3; run++) {
            // Between the first node's right edge at 100 and the second's left edge at 1200 lies a
            // free gap of 1100, more than twice the width of 500.
            LayoutGraph graph = chain(100, 50, new double[][] { { 0, 0 }, { 1200, 0 }, { 1400, 0 } });
            for (EdgeCursor it = graph.edges(); run == 2 && it.ok(); it.next()) {
                graph.removeEdge(it.edge());
            }
            AspectLayout layout = new AspectLayout();
            layout.setUseFixedWidth(run != 1);
            layout.setFixedWidth(500);
            layout.doLayout(graph);
            Rectangle bounds = graph.getBounds();
            if (run == 1) {
                assertEquals(1, (double) bounds.width / bounds.height, 0.1);
            } else {
                // One unit over the fixed width of 500 is allowed.
                assertTrue(bounds.width <= 501);
            }
            // In every run, no two node boxes may intersect after wrapping.
            for (int i = 0; i < 3; i++) {
                for (int j = i + 1; j < 3; j++) {
                    assertFalse(rect(box(graph, i)).intersects(rect(box(graph, j))));
                }
            }
        }
    }
}
