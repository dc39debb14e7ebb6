/*
 * The plain copy factory: new nodes in the target, and edges of the original's own kind.
 */
package app.lookup;

import app.util.GraphCopyFactory;

import java.util.Map;

public class DefaultGraphCopyFactory implements GraphCopyFactory {

    public Graph createGraph() {
        return new Graph();
    }

    public void preCopy(Graph source, Graph target) {
    }

    public void postCopy(Graph source, Graph target, Map nodeMap, Map edgeMap) {
    }

    public GraphNode copyNode(Graph target, GraphNode original) {
        return target.createNode();
    }

    public GraphEdge copyEdge(Graph target, GraphNode source, GraphNode targetNode, GraphEdge original) {
        return original.createEdge(target, source, targetNode);
    }
}
