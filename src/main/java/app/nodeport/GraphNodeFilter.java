/*
 * Filter that accepts an object only when the ViewGraph's containsNode holds for it, after a
 * cast to GraphNode.
 */
package app.nodeport;

import app.lookup.GraphNode;
import app.util.Filter;

class GraphNodeFilter implements Filter {
   private final ViewGraph graph;

   GraphNodeFilter(ViewGraph g) {
      graph = g;
   }

   public boolean accept(Object object) {
      return graph.containsNode((GraphNode)object);
   }
}
