/*
 * Checks how LayeredLayout routes edges between nodes that share a layer, with layers given as
 * integers in a map that layout() registers under LAYER_KEY, so every node must exist before that
 * call. Edges that skip over nodes bend outside the layer, above by default and below when a
 * source side is given, with nested edges on tracks 20 apart. Neighbours are joined by one
 * vertical segment through the gap between them, which a label widens, and the graph keeps its
 * nodes and edges after the run.
 */
package app.layout.sameLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import app.layout.EdgeLabelKeys;
import app.layout.EdgePath;
import app.layout.EdgeLabelBox;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.layout.NodeSide;
import app.layout.NodeSideKeys;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.ValueMap;
import app.util.DataMaps;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class LayeredLayoutTest {

    private final LayoutGraph graph = new LayoutGraph();

    private final ValueMap layers = DataMaps.create();

    /**
     * Each box is 30 wide at the given x with its top at y 0.
     */
    private GraphNode node(int layer, double x, double height) {
        GraphNode n = graph.createNode();
        graph.setSize(n, 30, height);
        graph.getNodeBox(n).setLocation(x, 0);
        layers.setInt(n, layer);
        return n;
    }

    /**
     * Nodes at x 0, 50, 100, ... on layer 0, leaving gaps of 20 between boxes.
     */
    private GraphNode[] layer(int count) {
        GraphNode[] nodes = new GraphNode[count];
        for (int i = 0; i < count; i++) {
            nodes[i] = node(0, 50 * i, 30);
        }
        return nodes;
    }

    private void layout() {
        graph.addDataProvider(LayeredLayout.LAYER_KEY, layers);
        new LayeredLayout().doLayout(graph);
    }

    /** The y of the bends, each checked to lie outside the layer of box: below (+1) or above (-1). */
    private double bendY(GraphEdge e, NodeBox box, int where) {
        // Asserts at least one bend, each strictly beyond the box's top or bottom edge as asked,
        // and returns the first bend's y.
        EdgePath path = graph.getEdgePath(e);
        assertTrue(path.pointCount() > 0);
        for (int i = 0; i < path.pointCount(); i++) {
            double y = path.getPoint(i).y;
            assertTrue(where < 0 ? y < box.getY() : y > box.getY() + box.getHeight());
        }
        return path.getPoint(0).y;
    }

    @Test
    public void sameLayerEdgeRunsAboveTheLayerAndTheGraphStaysAsItWas() {
        GraphNode[] n = layer(3);
        // A node on layer 1 with an edge from n[1] gives the layout a second layer; that edge
        // between layers must end with no bends.
        GraphNode below = node(1, 0, 30);
        GraphEdge ac = graph.createEdge(n[0], n[2]);
        GraphEdge down = graph.createEdge(n[1], below);
        layout();
        assertEquals(4, graph.nodeCount());
        assertEquals(2, graph.edgeCount());
        assertTrue(graph.contains(ac) && graph.contains(down));
        NodeBox a = graph.getNodeBox(n[0]);
        bendY(ac, a, -1);
        EdgePath path = graph.getEdgePath(ac);
        // The route leaves straight up from the centre of n[0] and comes back down to the centre
        // of n[2].
        assertEquals(a.getCenterX(), path.getPoint(0).x, 0);
        assertEquals(graph.getNodeBox(n[2]).getCenterX(), path.getPoint(path.pointCount() - 1).x, 0);
        assertEquals(0, graph.getEdgePath(down).pointCount());
        NodeBox b = graph.getNodeBox(below);
        assertEquals(30, b.getWidth(), 0);
        // The layer-1 box keeps its width of 30 and lies wholly below layer 0.
        assertTrue(b.getY() > a.getY() + a.getHeight());
    }

    @Test
    public void sourceSideConstraintSendsTheEdgeBelow() {
        GraphNode[] n = layer(3);
        GraphEdge ac = graph.createEdge(n[0], n[2]);
        ValueMap sides = DataMaps.create();
        // The side value set for the edge's source makes the test expect the bends below the
        // layer.
        sides.set(ac, NodeSide.create((byte) 2, true));
        graph.addDataProvider(NodeSideKeys.SOURCE, sides);
        layout();
        bendY(ac, graph.getNodeBox(n[0]), 1);
    }

    @Test
    public void nestedEdgesGetSeparateTracks() {
        GraphNode[] n = layer(5);
        GraphEdge outer = graph.createEdge(n[0], n[4]);
        GraphEdge inner = graph.createEdge(n[1], n[3]);
        layout();
        NodeBox box = graph.getNodeBox(n[0]);
        // outer spans n[0] to n[4] and inner n[1] to n[3]; the outer track must sit exactly 20
        // above the inner one.
        assertEquals(-20, bendY(outer, box, -1) - bendY(inner, box, -1), 0);
    }

    /** The gap between the two neighbours A -> B, B twice as high as A. */
    private double neighbours(double labelWidth) {
        GraphNode a = node(0, 0, 30);
        // b is twice as high as a and starts 10 to the right of a's right edge.
        GraphNode b = node(0, 40, 60);
        GraphEdge ab = graph.createEdge(a, b);
        ValueMap labels = DataMaps.create();
        labels.set(ab, new EdgeLabelBox[]{() -> new Rectangle2D.Double(0, 0, labelWidth, 10)});
        graph.addDataProvider(EdgeLabelKeys.LABELS, labels);
        layout();
        // The gap runs from a's right edge to b's left edge.
        double left = graph.getNodeBox(a).getX() + 30;
        double right = graph.getNodeBox(b).getX();
        EdgePath path = graph.getEdgePath(ab);
        assertEquals(2, path.pointCount());
        Point p = path.getPoint(0);
        Point q = path.getPoint(1);
        // Two bends with the same x inside the gap make one vertical segment, the first at the
        // source point's height and the second at the target point's height.
        assertTrue(p.x > left && p.x < right && p.x == q.x);
        assertEquals(graph.getSourcePoint(ab).y, p.y, 0);
        assertEquals(graph.getTargetPoint(ab).y, q.y, 0);
        return right - left;
    }

    @Test
    public void neighboursAreJoinedThroughTheGapBetweenThem() {
        assertEquals(40, neighbours(0), 0);
    }

    @Test
    public void edgeLabelWidensTheChannelBetweenNeighbours() {
        // A label 60 wide adds its width to the gap of 40 in the unlabelled case.
        assertEquals(100, neighbours(60), 0);
    }
}
