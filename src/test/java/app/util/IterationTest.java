/*
 * Walks a small graph with edges a→b and c→a through the GraphIterables for-each adapters and
 * checks the counts and the first elements each returns. It also checks that FilteredIterator
 * yields only accepted items and that an ObjectList iterator removes the last element it returned.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.ObjectList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class IterationTest {

    @Test
    public void forEachAdaptersWalkTheGraph() {
        Graph g = new Graph();
        GraphNode a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(c, a);
        int nodes = 0, edges = 0;
        for (GraphNode n : GraphIterables.allNodes(g)) {
            nodes++;
        }
        for (GraphEdge e : GraphIterables.allEdges(g)) {
            edges++;
        }
        assertEquals(3, nodes);
        assertEquals(2, edges);
        // a has one incoming edge, from c, and one outgoing edge, to b, so the first element of
        // each view is determined.
        assertEquals(c, GraphIterables.inEdges(a).iterator().next().source());
        assertEquals(b, GraphIterables.outEdges(a).iterator().next().target());
        assertEquals(b, GraphIterables.successors(a).iterator().next());
        List<GraphNode> neighbours = new ArrayList<>();
        GraphIterables.neighbors(a).forEach(neighbours::add);
        // The neighbours of a are expected in the order b, c: the successor b, then the
        // predecessor c.
        assertEquals(Arrays.asList(b, c), neighbours);
        int incident = 0;
        for (GraphEdge e : GraphIterables.incidentEdges(a)) {
            incident++;
        }
        assertEquals(2, incident);
    }

    @Test
    public void filteredIteratorYieldsAcceptedOnly() {
        // Only odd values pass the predicate, so 1, 3, 5 come out in input order.
        Iterator it = new FilteredIterator(Arrays.asList(1, 2, 3, 4, 5).iterator(), o -> ((Integer) o) % 2 == 1);
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next());
        }
        assertEquals(Arrays.asList(1, 3, 5), out);
    }

    @Test
    public void nodeListIteratorRemoves() {
        ObjectList list = new ObjectList();
        list.add("a");
        list.add("b");
        list.add("c");
        Iterator it = list.iterator();
        it.next();
        it.next();
        // Removes "b", the element most recently returned. next then returns "c", and removing
        // that leaves only "a", with nothing left to iterate.
        it.remove();
        assertEquals(2, list.size());
        assertEquals("c", it.next());
        it.remove();
        assertFalse(it.hasNext());
        assertEquals("a", list.last());
    }
}
