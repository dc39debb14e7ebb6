/*
 * A copy factory that hands every step to the factory it wraps; the decorators of GraphCopier
 * override the steps they add to.
 */
package app.util;

import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.util.Map;

abstract class ForwardingCopyFactory implements GraphCopyFactory {

    final GraphCopyFactory inner;

    ForwardingCopyFactory(GraphCopyFactory inner) {
        this.inner = inner;
    }

    public Graph createGraph() {
        return inner.createGraph();
    }

    public void preCopy(Graph source, Graph target) {
        inner.preCopy(source, target);
    }

    public void postCopy(Graph source, Graph target, Map nodeMap, Map edgeMap) {
        inner.postCopy(source, target, nodeMap, edgeMap);
    }

    public GraphNode copyNode(Graph target, GraphNode original) {
        return inner.copyNode(target, original);
    }

    public GraphEdge copyEdge(Graph target, GraphNode source, GraphNode targetNode, GraphEdge original) {
        return inner.copyEdge(target, source, targetNode, original);
    }
}
