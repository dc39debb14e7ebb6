/*
 * Sorts with comparators that read values from one ValueMap, which holds ints for nodes and
 * doubles for string keys.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.ValueMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ComparatorsTest {

    @Test
    public void sortByStoredValues() {
        Graph g = new Graph();
        GraphNode a = g.createNode(), b = g.createNode(), c = g.createNode();
        GraphEdge ab = g.createEdge(a, b), ac = g.createEdge(a, c);
        ValueMap map = DataMaps.create();
        map.setInt(b, 5);
        map.setInt(c, 2);
        map.setDouble("x", 0.5);
        map.setDouble("y", -1.5);
        List<Object> edges = new ArrayList<>(Arrays.asList(ab, ac));
        // Both edges start at a, so the order ac, ab can only come from their targets' values, 2
        // for c and 5 for b.
        edges.sort(new IntOrderComparator(map));
        assertEquals(Arrays.asList(ac, ab), edges);
        List<Object> keys = new ArrayList<>(Arrays.asList("x", "y"));
        keys.sort(new DoubleOrderComparator(map));
        // Ascending by stored double: y at -1.5 sorts before x at 0.5.
        assertEquals(Arrays.asList("y", "x"), keys);
    }
}
