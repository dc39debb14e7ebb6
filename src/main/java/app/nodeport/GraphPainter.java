/*
 * How a view graph is painted, on a canvas and on paper: the edge visuals, then the node visuals
 * in rank order (ElementComparator), so that selected nodes lie on top.
 */
package app.nodeport;

import app.lookup.NodeCursor;
import app.lookup.EdgeCursor;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

class GraphPainter {

    void paint(ViewGraph graph, Graphics2D g) {
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            EdgeVisual line = graph.getEdgePath(it.edge());
            if (line != null) {
                line.paint(g);
            }
        }
        List<NodeVisual> nodes = new ArrayList<>();
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            nodes.add(graph.getNodeBox(it.node()));
        }
        nodes.sort(new ElementComparator(this));
        for (NodeVisual node : nodes) {
            node.paint(g);
        }
    }
}
