/*
 * Checks the core Graph: edge lists kept in creation order, cursors, removal that takes a node's
 * edges along and keeps node and edge indices running from 0, node maps that take later nodes,
 * removing edges during a walk and putting one back, and ObjectList cell operations.
 */
package app.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GraphTest {

    @Test
    public void buildWalkAndRemoveKeepsIndicesDense() {
        Graph g = new Graph();
        GraphNode a = g.createNode(), b = g.createNode(), c = g.createNode();
        GraphEdge ab = g.createEdge(a, b), bc = g.createEdge(b, c), ac = g.createEdge(a, c);
        assertEquals(3, g.nodeCount());
        assertEquals(2, a.outDegree());
        assertEquals(2, c.inDegree());
        assertSame(ab, a.firstOutEdge());
        // Out edges follow creation order: a has ab, then ac.
        assertSame(ac, ab.nextOutEdge());
        assertSame(bc, c.firstInEdge());
        assertSame(ac, bc.nextInEdge());
        int walked = 0;
        // b.edges() walks both its in edge ab and its out edge bc.
        for (EdgeCursor it = b.edges(); it.ok(); it.next()) {
            walked++;
        }
        assertEquals(2, walked);

        // Removing b also drops ab and bc; c moves from index 2 to 1 and ac from 2 to 0.
        g.removeNode(b);
        assertEquals(2, g.nodeCount());
        assertEquals(1, g.edgeCount());
        assertEquals(1, c.index());
        assertEquals(0, ac.index());
        assertFalse(g.contains(ab));
        ValueMap map = g.createNodeMap();
        map.setInt(c, 7);
        // d is created after the map, yet the map holds a value for it; d takes index 2.
        GraphNode d = g.createNode();
        map.setBool(d, true);
        assertEquals(7, map.getInt(c));
        assertTrue(map.getBool(d));
        assertEquals(2, d.index());
        int i = 0;
        for (NodeCursor it = g.nodes(); it.ok(); it.next()) {
            assertEquals(i++, it.node().index());
        }
    }

    @Test
    public void hiddenEdgeCanBeReinsertedWhileWalking() {
        Graph g = new Graph();
        GraphNode a = g.createNode(), b = g.createNode();
        GraphEdge e1 = g.createEdge(a, b), e2 = g.createEdge(b, a);
        int seen = 0;
        // Each current edge is removed inside the walk, and the cursor still reaches the second
        // one.
        for (EdgeCursor it = g.edges(); it.ok(); it.next()) {
            g.removeEdge(it.edge());
            seen++;
        }
        assertEquals(2, seen);
        assertEquals(0, g.edgeCount());
        assertNull(a.firstOutEdge());
        // e2 runs b -> a, so once back it is a's first in edge and, being the only edge, takes
        // index 0.
        g.reinsertEdge(e2);
        assertEquals(0, e2.index());
        assertSame(e2, a.firstInEdge());
        assertFalse(g.contains(e1));
    }

    @Test
    public void removedCellKeepsItsNext() {
        ObjectList list = new ObjectList();
        list.add("a");
        ListCell b = list.add("b");
        list.add("c");
        // The list is a, x, b, c; once b is removed it is a, x, c, yet b's cell still links on to
        // c.
        list.insertBefore("x", b);
        list.removeCell(b);
        assertEquals("c", b.next().getValue());
        assertEquals(3, list.size());
        // Inserting at 1 gives a, y, x, c; sorting gives a, c, x, y, and reversing puts a last.
        list.add(1, "y");
        assertEquals("y", list.get(1));
        list.sort((o1, o2) -> ((String) o1).compareTo((String) o2));
        assertEquals("a", list.first());
        list.reverse();
        assertEquals("a", list.last());
    }
}
