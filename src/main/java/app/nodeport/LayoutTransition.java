/*
 * A view graph under a layout task: the places of its nodes before the layout (start) and after it
 * (end). moveTo puts the nodes at given places and repaints; finish repaints the final drawing.
 */
package app.nodeport;

import app.geom.Point;
import app.lookup.NodeCursor;
import app.lookup.GraphNode;

import java.util.HashMap;
import java.util.Map;

class LayoutTransition {

    final ViewGraph graph;

    final Map<GraphNode, Point> start;

    Map<GraphNode, Point> end;

    LayoutTransition(ViewGraph graph) {
        this.graph = graph;
        start = places();
    }

    /**
     * Records where the layout put the nodes and puts them back at the start.
     */
    void laidOut() {
        end = places();
        moveTo(start);
    }

    private Map<GraphNode, Point> places() {
        Map<GraphNode, Point> places = new HashMap<>();
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            NodeVisual box = graph.getNodeBox(it.node());
            places.put(it.node(), new Point(box.getX(), box.getY()));
        }
        return places;
    }

    void moveTo(Map<?, Point> places) {
        places.forEach((node, p) -> {
            if (graph.contains((GraphNode) node)) {
                graph.getNodeBox(node).setLocation(p.x, p.y);
            }
        });
        graph.refresh();
    }

    void finish() {
        graph.refresh();
    }
}
