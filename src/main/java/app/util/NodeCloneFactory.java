/*
 * Copies the box of each node along with the node, when both graphs are layout graphs.
 */
package app.util;

import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.lookup.Graph;
import app.lookup.GraphNode;

class NodeCloneFactory extends ForwardingCopyFactory {

    NodeCloneFactory(GraphCopyFactory inner) {
        super(inner);
    }

    public GraphNode copyNode(Graph target, GraphNode original) {
        GraphNode copy = super.copyNode(target, original);
        if (original.getGraph() instanceof LayoutGraph && target instanceof LayoutGraph) {
            NodeBox box = ((LayoutGraph) original.getGraph()).getNodeBox(original);
            NodeBox to = ((LayoutGraph) target).getNodeBox(copy);
            to.setSize(box.getWidth(), box.getHeight());
            to.setLocation(box.getX(), box.getY());
        }
        return copy;
    }
}
