/*
 * The bends of each edge of a layout graph, taken off it (the edges then run straight) until
 * restore() puts them back on the edges that are still in the graph.
 */
package app.layout;

import app.lookup.GraphEdge;
import app.lookup.EdgeCursor;
import app.lookup.ObjectList;

import java.util.HashMap;
import java.util.Map;

public class EdgeMap {

    private final LayoutGraph graph;

    private final Map<GraphEdge, ObjectList> bends = new HashMap<>();

    public EdgeMap(LayoutGraph graph) {
        this.graph = graph;
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            bends.put(it.edge(), graph.getPoints(it.edge()));
            graph.getEdgePath(it.edge()).clearPoints();
        }
    }

    public void restore() {
        bends.forEach((edge, points) -> {
            if (graph.contains(edge)) {
                graph.setPoints(edge, points);
            }
        });
    }
}
