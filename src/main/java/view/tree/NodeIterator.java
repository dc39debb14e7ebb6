/*
 * Depth-first walk over the edges below a root node, using the edge, pendingEdge and endEdge state
 * from CursorBase. advance takes the next edge's opposite node and maps it through the registry's
 * nodeMap. It descends into that node's edges when it has any and isExpanded is false for the
 * mapped node. When a level runs out it climbs back through pendingEdge, and it ends, with node
 * null and valid false, once pendingEdge reaches endEdge.
 */
package view.tree;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;

final class NodeIterator extends CursorBase {
   private final TreeRegistry owner;

   NodeIterator(TreeRegistry registry, GraphNode root) {
      super(registry, root);
      owner = registry;
      this.edge = this.firstEdge(root);
   }

   GraphEdge firstEdge(GraphNode node) {
      return node.firstInEdge();
   }

   GraphEdge nextEdgeOf(GraphEdge edge) {
      return edge.nextInEdge();
   }

   void advance() {
      boolean skipRest = TreeRegistry.skipRest;

      GraphEdge current;
      while(true) {
         if (this.edge == null) {
            current = this.pendingEdge;
            if (skipRest) {
               break;
            }

            if (current == this.endEdge) {
               this.node = null;
               this.valid = false;
               return;
            }

            // climb back up one level and continue with the next sibling
            this.edge = this.pendingEdge;
            this.pendingEdge = this.edge.target().firstOutEdge();
            this.edge = this.nextEdgeOf(this.edge);
            if (!skipRest) {
               continue;
            }
         }

         current = this.edge;
         break;
      }

      GraphNode target = current.source();
      this.node = (GraphNode)TreeRegistry.nodeMap(owner).get(target);
      this.valid = true;
      // pendingEdge keeps the edge that led down, so the walk can resume after it once the child's
      // edges run out.
      if (target.degree() > 0 && !owner.isExpanded(this.node)) {
         this.pendingEdge = this.edge;
         this.edge = this.firstEdge(target);
         if (!skipRest) {
            return;
         }
      }

      this.edge = this.nextEdgeOf(this.edge);
   }
}
