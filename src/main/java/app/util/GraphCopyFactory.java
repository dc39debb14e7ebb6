/*
 * Makes the parts of a graph copy: the new graph, each node and edge copy, and the steps before
 * and after copying.
 */
package app.util;

import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.util.Map;

public interface GraphCopyFactory {

    Graph createGraph();

    void preCopy(Graph source, Graph target);

    /**
     * nodeMap and edgeMap pair each original with its copy; edgeMap may be null.
     */
    void postCopy(Graph source, Graph target, Map nodeMap, Map edgeMap);

    GraphNode copyNode(Graph target, GraphNode original);

    GraphEdge copyEdge(Graph target, GraphNode source, GraphNode targetNode, GraphEdge original);
}
