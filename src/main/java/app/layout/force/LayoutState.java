/*
 * The state of a force layout run: the graph, its vertices and the edge data.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;

public interface LayoutState {

    LayoutVertex getVertex(GraphNode node);

    EdgeInfo getEdgeInfo(GraphEdge edge);

    LayoutGraph getGraph();
}
