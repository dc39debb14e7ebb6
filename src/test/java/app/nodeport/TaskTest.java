/*
 * Runs a LayoutRunner on the event thread with a fixed layout. An overridden applyUpdate records
 * where node b is after each update and whether the edge has bends. The run is done once with
 * animation and once without. Callbacks add the layout result and then done to the same list, and
 * a latch lets the test wait for the finish.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;

import app.geom.Point;
import app.layout.LayoutBase;
import app.layout.LayoutGraph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class TaskTest {

    /** Moves the second node to (200, 100) and gives the edge a bend right of the nodes. */
    private static class Layouter extends LayoutBase {
        public boolean canLayout(LayoutGraph graph) {
            return true;
        }

        public void doLayout(LayoutGraph graph) {
            // The first node is pinned to the origin, so the layout's bounds start at (0, 0).
            graph.getNodeBox(graph.nodes().node()).setLocation(0, 0);
            GraphEdge e = graph.edges().edge();
            graph.getNodeBox(e.target()).setLocation(200, 100);
            graph.getEdgePath(e).addPoint(300, 15);
        }
    }

    @Test
    public void nodesMoveInStepsThenTheResultAndDoneAreReported() throws Exception {
        // Animation spreads the move over BaseTask.STEPS updates; without animation there is a
        // single update.
        assertEquals(BaseTask.STEPS, run(true).size());
        assertEquals(1, run(false).size());
    }

    private List<Double> run(boolean animate) throws Exception {
        ViewGraph graph = new ViewGraph();
        GraphNode a = graph.createNode(), b = graph.createNode();
        GraphEdge e = graph.createEdge(a, b);
        List<Double> steps = new ArrayList<>();
        List<Object> told = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        LayoutRunner host = new LayoutRunner() {
            void applyUpdate(LayoutTransition g, Map<Object, Point> update) {
                super.applyUpdate(g, update);
                // Runs after the base update, so the recorded x and bend state are the ones that
                // update left behind.
                steps.add(graph.getNodeBox(b).getX());
                told.add(graph.getEdgePath(e).pointCount() == 0 ? "straight" : "bent");
            }
        };
        SwingUtilities.invokeAndWait(() -> host.run(graph, new Layouter(), animate, told::add, () -> {
            told.add("done");
            done.countDown();
        }));
        done.await(10, TimeUnit.SECONDS);
        for (int i = 0; i < steps.size(); i++) {
            // Each update moves b an equal share of its 200-unit move: with one update it goes
            // straight to 200, and with n updates step i is at 200 * (i + 1) / n.
            assertEquals(200.0 * (i + 1) / steps.size(), steps.get(i), 1e-9);
        }
        // edges run straight while the nodes move and get their bends back before the result is
        // taken: the bend at x=300 and its arrow and width (13) widen it
        assertEquals(new Rectangle(0, 0, 313, 130), told.get(steps.size()));
        // told holds the bend state of each update, then the result at index steps.size(), then
        // done; the first update ran with a straight edge.
        assertEquals(List.of("straight", "done"), List.of(told.get(0), told.get(steps.size() + 1)));
        assertEquals(1, graph.getEdgePath(e).pointCount());
        assertEquals(100, graph.getNodeBox(b).getY(), 0);
        return steps;
    }
}
