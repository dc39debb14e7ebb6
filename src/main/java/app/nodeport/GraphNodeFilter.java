/*
 * Filter that accepts an object only when the ForceCalculator's containsNode holds for it, after a
 * cast to GraphNode.
 */
package app.nodeport;

import app.lookup.GraphNode;
import app.util.Filter;

class GraphNodeFilter implements Filter {
   private final ForceCalculator graph;

   GraphNodeFilter(ForceCalculator g) {
      graph = g;
   }

   public boolean accept(Object object) {
      return graph.containsNode((GraphNode)object);
   }
}
