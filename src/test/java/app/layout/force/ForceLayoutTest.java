/*
 * Checks a force-directed layout on a LayoutGraph held in a field, which node() fills with boxes
 * placed by their centres and distance() measures from centre to centre. The first two tests run
 * whole layouts: joined nodes settle about 100 apart, an unjoined node stays far off, the centre
 * of the bounds holds, a pinned box keeps its place, and coincident, nearly coincident or
 * collinear starts spread out. The remaining tests ask a layout's vertex for single forces and
 * compare exact vectors, or check vertex flags, per-node forces given through a data provider, and
 * an edge taken out for one run.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.ValueMap;
import app.util.DataMaps;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ForceLayoutTest {

    /**
     * Not final: the spreading test swaps in a fresh graph for each starting case, and node() and
     * distance() read whatever graph the field holds at the time.
     */
    private LayoutGraph graph = new LayoutGraph();

    private GraphNode node(double centreX, double centreY) {
        GraphNode n = graph.createNode();
        // The offset of 15 makes the given point the centre when the box is 30 on a side.
        graph.getNodeBox(n).setLocation(centreX - 15, centreY - 15);
        return n;
    }

    private double distance(GraphNode a, GraphNode b) {
        NodeBox p = graph.getNodeBox(a), q = graph.getNodeBox(b);
        return Math.hypot(p.getCenterX() - q.getCenterX(), p.getCenterY() - q.getCenterY());
    }

    @Test
    public void joinedNodesEndNearRestLengthApartAndThePinnedNodeStays() {
        // The chain a-b-c starts with links about 316 and 361 long; far has no edge, so no spring
        // pulls it toward the others.
        GraphNode a = node(0, 0), b = node(300, 100), c = node(500, -200), far = node(3000, 3000);
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        // Taken before the run so that the bounds' centre afterwards can be compared with it to
        // within 1.
        Rectangle before = graph.getBounds();
        new ForceLayout(graph).doLayout();
        assertEquals(100, distance(a, b), 15);
        assertEquals(100, distance(b, c), 15);
        assertTrue(distance(b, far) > 2000);
        Rectangle after = graph.getBounds();
        assertEquals(before.getCenterX(), after.getCenterX(), 1);
        assertEquals(before.getCenterY(), after.getCenterY(), 1);

        // A second layout over the already arranged graph: c is pinned through its vertex, then
        // its box is moved to (1000, 1000); the run must leave that corner exactly there and still
        // bring b to about 100 from c.
        ForceLayout layout = new ForceLayout(graph);
        layout.getVertex(c).setPinned(true);
        graph.getNodeBox(c).setLocation(1000, 1000);
        layout.doLayout();
        assertEquals(1000, graph.getNodeBox(c).getX(), 0);
        assertEquals(1000, graph.getNodeBox(c).getY(), 0);
        assertEquals(100, distance(b, c), 15);
    }

    @Test
    public void nodesThatStartTogetherOrOnOneLineSpreadOut() {
        // four chained nodes at one point, two joined nodes 0.01 apart, the example's ring on a row
        double[][][] starts = { { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } }, { { 0, 0 }, { 0.01, 0 } },
            { { 0, 0 }, { 300, 0 }, { 600, 0 }, { 900, 0 } } };
        // Each case builds its own chain n[0] -> n[1] -> ... in a fresh graph.
        for (double[][] start : starts) {
            graph = new LayoutGraph();
            GraphNode[] n = new GraphNode[start.length];
            for (int i = 0; i < n.length; i++) {
                n[i] = node(start[i][0], start[i][1]);
                if (i > 0) {
                    graph.createEdge(n[i - 1], n[i]);
                }
            }
            // Only the third case has its second node at x 300, so only it closes the chain into a
            // ring.
            boolean ring = start[1][0] == 300;
            if (ring) {
                graph.createEdge(n[3], n[0]);
            }
            new ForceLayout(graph).doLayout();
            double[] y = new double[n.length];
            for (int i = 0; i < n.length; i++) {
                y[i] = graph.getNodeBox(n[i]).getCenterY();
                for (int j = 0; j < i; j++) {
                    // Every pair must end more than 30 apart, so no two starting points stay
                    // stacked.
                    assertTrue(distance(n[i], n[j]) > 30);
                }
            }
            for (int i = 1; i < n.length; i++) {
                // Each chain link, the ring's closing edge aside, must settle at 100 within 25.
                assertEquals(100, distance(n[i - 1], n[i]), 25);
            }
            // A ring laid on one row must leave it, its y values spreading by more than 30; the
            // other cases pass through !ring.
            assertTrue(!ring || Arrays.stream(y).max().getAsDouble() - Arrays.stream(y).min().getAsDouble() > 30);
        }
    }

    @Test
    public void springForceFollowsTheExponentAndAddsUpOverEdges() {
        // a and b are 50 apart along (0.6, 0.8); the expected vectors are (50 / 10) to the power
        // of the exponent along that direction: 5 gives (3, 4) and 25 gives (15, 20).
        GraphNode a = node(0, 0), b = node(30, 40);
        graph.createEdge(a, b);
        // Every edge gets EdgeInfo(10), the 10 that divides the distance in the expected values.
        ForceLayout layout = new ForceLayout(graph) {
            public EdgeInfo getEdgeInfo(GraphEdge edge) {
                return new EdgeInfo(10);
            }
        };
        // One spring object is reused, so the exponent of 2 set below still holds for the third
        // check.
        AttractiveForce spring = new AttractiveForce();
        assertForce(3, 4, 0, spring.computeForce(layout.getVertex(a), layout, new Vector3Impl()));
        spring.setExponent(2);
        assertForce(15, 20, 0, spring.computeForce(layout.getVertex(a), layout, new Vector3Impl()));

        // A third node at (30, -40) with an edge into a: its pull of (15, -20) adds to the (15,
        // 20) from b, and the y parts cancel to (30, 0) whichever way the edge points.
        graph.createEdge(node(30, -40), a);
        // Built anew over the grown graph before a's vertex is asked for its force.
        layout = new ForceLayout(graph) {
            public EdgeInfo getEdgeInfo(GraphEdge edge) {
                return new EdgeInfo(10);
            }
        };
        assertForce(30, 0, 0, spring.computeForce(layout.getVertex(a), layout, new Vector3Impl()));
    }

    @Test
    public void dragActsOnZAndIsScaledByTheGlobalDamping() {
        GraphNode a = node(0, 0);
        node(100, 0);
        ForceLayout layout = new ForceLayout(graph);
        ForceNode v = layout.getVertex(a);
        v.setZ(2);
        Vector3 out = new Vector3Impl();
        // out already holds (7, 8, 9): the plain drag leaves x and y as they were and gives z -1
        // for a vertex at z 2.
        out.add(7, 8, 9);
        assertForce(7, 8, -1, DragForce.create(false).computeForce(v, layout, out));
        // The damped variant gives -0.9 at the vertex's starting damping and -0.7 once that
        // damping is 0.5.
        assertForce(0, 0, -0.9, DragForce.create(true).computeForce(v, layout, new Vector3Impl()));
        v.setDamping(0.5);
        assertForce(0, 0, -0.7, DragForce.create(true).computeForce(v, layout, new Vector3Impl()));
    }

    @Test
    public void lockingKeepsAHiddenOrRemovedNodeAsItWas() {
        GraphNode a = node(0, 0);
        ForceNode v = new ForceLayout(graph).getVertex(a);
        // The flags are set while locked; after unlocking, the node reports removed and no longer
        // hidden, so setting one state clears the other.
        v.setHidden();
        v.setLocked(true);
        assertTrue(v.isHidden());
        assertFalse(v.isRemoved());
        v.setRemoved();
        v.setLocked(false);
        assertTrue(v.isRemoved());
        assertFalse(v.isHidden());
    }

    @Test
    public void perNodeForcesComeFromTheGraphsDataProvider() {
        // pinned anchors the layout at the origin; pushed starts 1000 to the left with no edge, so
        // only its own force can move it.
        GraphNode pinned = node(0, 0), pushed = node(-1000, 0);
        ValueMap forces = DataMaps.create();
        // The value for pushed is a list of calculators; this one adds (1, 0, 0) to out on each
        // call and returns it.
        forces.set(pushed, List.of((ForceCalculator) (v, c, out) -> {
            out.add(1, 0, 0);
            return out;
        }));
        // Registered before the layout is built; pushed must end to the right of -500.
        graph.addDataProvider(NodeSpecificForceLookup.KEY, forces);
        ForceLayout layout = new ForceLayout(graph);
        layout.getVertex(pinned).setPinned(true);
        layout.doLayout();
        assertTrue(graph.getNodeBox(pushed).getCenterX() > -500);
    }

    @Test
    public void aRemovedEdgeIsLeftOutOfTheRunAndPutBackAfterIt() {
        GraphNode a = node(0, 0), b = node(1000, 0);
        GraphEdge e = graph.createEdge(a, b);
        ForceLayout layout = new ForceLayout(graph);
        // Taking the edge out through the layout removes it from the graph at once; doLayout puts
        // it back when done, and without its pull a and b stay more than 900 apart.
        layout.removeEdge(e);
        assertFalse(graph.contains(e));
        layout.doLayout();
        assertTrue(graph.contains(e));
        assertTrue(distance(a, b) > 900);
    }

    /**
     * Compares each component to within 1e-9.
     */
    private static void assertForce(double x, double y, double z, Vector3Position f) {
        assertEquals(x, f.getX(), 1e-9);
        assertEquals(y, f.getY(), 1e-9);
        assertEquals(z, f.getZ(), 1e-9);
    }
}
