/*
 * Copies graphs with GraphCopier and counts or reads what reaches the target. A copy of the whole
 * graph keeps every node and edge. A copy of selected nodes drops edges whose other end was not
 * chosen. On a LayoutGraph, the clone flags also carry node boxes, edge path points and registered
 * data providers over to the copies.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import app.layout.LayoutGraph;
import app.lookup.Graph;
import app.lookup.GraphNode;
import app.lookup.NodeChainList;
import app.lookup.ValueMap;

import org.junit.Test;

public class GraphCopierTest {

    @Test
    public void copyGraphCopiesNodesAndEdges() {
        Graph g = new Graph();
        GraphNode a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(b, c);
        Graph copy = new GraphCopier().copyGraph(g);
        assertEquals(3, copy.nodeCount());
        assertEquals(2, copy.edgeCount());
    }

    @Test
    public void copyIntoDropsEdgesWithAnEndNotCopied() {
        Graph g = new Graph();
        GraphNode a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(b, c);
        NodeChainList roots = new NodeChainList();
        roots.add(a);
        roots.add(b);
        Graph target = new Graph();
        // Only a and b are copied, so of the edges a→b and b→c only a→b survives. The returned
        // list holds the two node copies.
        NodeChainList copies = new GraphCopier().copyInto(g, roots.nodes(), target);
        assertEquals(2, copies.size());
        assertEquals(2, target.nodeCount());
        assertEquals(1, target.edgeCount());
    }

    @Test
    public void cloneFlagsCopyLayoutAndData() {
        LayoutGraph g = new LayoutGraph();
        GraphNode a = g.createNode(), b = g.createNode();
        g.getNodeBox(b).setLocation(40, 50);
        g.getEdgePath(g.createEdge(a, b)).addPoint(5, 6);
        ValueMap weights = g.createNodeMap();
        weights.setInt(b, 3);
        g.addDataProvider("weight", weights);
        GraphCopier copier = new GraphCopier();
        copier.setCloneNodes(true);
        copier.setCloneEdges(true);
        copier.setCloneElements(true);
        LayoutGraph target = new LayoutGraph();
        copier.copyGraph(g, target);
        // The target has one edge, and its target is the copy of b, which is read back for box,
        // data and path.
        GraphNode b2 = target.edges().edge().target();
        assertEquals(40, target.getNodeBox(b2).getX(), 0);
        assertEquals(50, target.getNodeBox(b2).getY(), 0);
        // The "weight" provider is found in the target under the same name and answers 3 for b's
        // copy.
        assertEquals(3, target.getDataProvider("weight").getInt(b2));
        assertEquals(6, target.getEdgePath(target.edges().edge()).getPoint(0).getY(), 0);
    }
}
