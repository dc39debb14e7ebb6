/*
 * Checks that FallbackView gives boxes and paths from the saved graph for elements that existed
 * when the view was built, and from the live graph for elements added later.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.layout.LayoutGraph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.awt.Rectangle;

import org.junit.Test;

public class FallbackViewTest {

    @Test
    public void oldElementsComeFromTheFallbackAndLaterOnesFromTheGraph() {
        ViewGraph graph = new ViewGraph();
        GraphNode a = graph.createNode(), b = graph.createNode();
        GraphEdge e = graph.createEdge(a, b);
        LayoutGraph saved = new LayoutGraph();
        saved.getNodeBox(saved.createNode()).setLocation(500, 500);
        FallbackView view = new FallbackView(graph, saved);
        // c and d come after the view: their boxes reach x 1030 and y 230, and with the saved box
        // from (500, 500) to (530, 530) the bounds run from (500, 0) to (1030, 530).
        GraphNode c = graph.createNode(), d = graph.createNode();
        graph.getNodeBox(c).setLocation(1000, 0);
        graph.getNodeBox(d).setLocation(1000, 200);
        GraphEdge f = graph.createEdge(c, d);
        assertSame(saved.getNodeBox(a), view.getNodeBox(a));
        assertSame(saved.getEdgePath(e), view.getEdgePath(e));
        assertSame(graph.getNodeBox(c), view.getNodeBox(c));
        assertSame(graph.getEdgePath(f), view.getEdgePath(f));
        // the saved bounds grow by the later nodes and edge only, not by a and b at the origin
        assertEquals(new Rectangle(500, 0, 530, 530), view.getBounds());
    }
}
