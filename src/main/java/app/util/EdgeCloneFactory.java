/*
 * Copies the layout of each edge (bends and port offsets) along with the edge, when both graphs
 * are layout graphs.
 */
package app.util;

import app.layout.EdgePath;
import app.layout.LayoutGraph;
import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;

class EdgeCloneFactory extends ForwardingCopyFactory {

    EdgeCloneFactory(GraphCopyFactory inner) {
        super(inner);
    }

    public GraphEdge copyEdge(Graph target, GraphNode source, GraphNode targetNode, GraphEdge original) {
        GraphEdge copy = super.copyEdge(target, source, targetNode, original);
        if (original.getGraph() instanceof LayoutGraph && target instanceof LayoutGraph) {
            LayoutGraph from = (LayoutGraph) original.getGraph();
            EdgePath path = from.getEdgePath(original);
            ((LayoutGraph) target).setPoints(copy, from.getPoints(original));
            ((LayoutGraph) target).setSourcePointRel(copy, path.getSourceOffset());
            ((LayoutGraph) target).setTargetPointRel(copy, path.getTargetOffset());
        }
        return copy;
    }
}
