/*
 * Checks two handler factories against one edge visual and one node visual taken from a two-node
 * graph, then checks the order in which ElementComparator puts node visuals. ModelHandlerFactory
 * wraps the visual itself, while DefaultHandlerFactory ties each handler to the graph element
 * behind the visual.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HandlerFactoryTest {

    private final ViewGraph graph = new ViewGraph();

    private final GraphNode a = graph.createNode(), b = graph.createNode();

    private final GraphEdge e = graph.createEdge(a, b);

    private final EdgeVisual line = graph.getEdgePath(e);

    private final NodeVisual node = graph.getNodeBox(a);

    @Test
    public void factoriesMakeTheHandlersOfTheirVisualsAndNodeVisualsSortByRank() {
        ModelHandlerFactory plain = new ModelHandlerFactory();
        assertSame(line, ((UpdaterHandler) plain.createUpdaterHandler(line)).updater);
        assertSame(line, ((PairHandler) plain.createPairHandler(line, null)).first);
        assertSame(node, ((HandleHandler) plain.createHandleHandler(node)).handle);
        // Two calls return the same instance, so the plain factory shares one empty handler.
        assertSame(plain.createEmptyHandler(), plain.createEmptyHandler());

        DefaultHandlerFactory bound = new DefaultHandlerFactory();
        // The bound factory's handlers hold the model element: the edge e for the line, and the
        // node a for its box.
        assertSame(e, ((UpdaterModelHandler) bound.createUpdaterHandler(line)).model);
        assertSame(a, ((HandleModelHandler) bound.createHandleHandler(node)).model);
        // The bound factory returns null for both pair handlers and empty handlers.
        assertNull(bound.createPairHandler(line, line));
        assertNull(bound.createEmptyHandler());
        // node visuals sort by rank, selected ones last
        graph.setSelected(a, true);
        List<NodeVisual> visuals = new ArrayList<>(Arrays.asList(node, graph.getNodeBox(b)));
        // The list is given as a's box then b's; after sorting, b's unselected box comes first and
        // selected a's box comes last.
        visuals.sort(new ElementComparator(new GraphPainter()));
        assertEquals(Arrays.asList(graph.getNodeBox(b), node), visuals);
    }
}
