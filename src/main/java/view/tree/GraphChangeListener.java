/*
 * Turns label text changes and realizer replacements on graph nodes into type-2 GraphEvents, the
 * type that TreeModelDispatcher handles as a node change, on the TreeRegistry for the event's
 * graph. A realizer swap is ignored when the old and new values share a key and the new one is not
 * a configurable node visual. Graphs with no registry, and all other properties, are ignored.
 */
package view.tree;

import app.lookup.GraphNode;
import app.nodeport.GraphViewEvent;
import app.nodeport.GraphViewListener;
import app.nodeport.NodeVisual;
import app.nodeport.NodeLabel;

public class GraphChangeListener implements GraphViewListener {
   public void onGraph2DEvent(GraphViewEvent event) {
      TreeRegistry registry = TreeRegistry.forGraph(event.getGraph());
      if (registry != null) {
         GraphNode node = null;
         String propertyName = event.getPropertyName();
         if (event.getSubject() instanceof NodeLabel && "text".equals(propertyName)) {
            node = ((NodeLabel)event.getSubject()).getOwnerNode();
         } else if (event.getSubject() instanceof GraphNode && "realizer".equals(propertyName)) {
            node = (GraphNode)event.getSubject();
            NodeVisual oldValue = (NodeVisual)event.getOldValue();
            NodeVisual newValue = (NodeVisual)event.getNewValue();
            // A null on either side always counts as a real change.
            if (oldValue != null && newValue != null && oldValue.getKey().equals(newValue.getKey()) && !(newValue instanceof app.nodeport.ConfigurableNodeVisual)) {
               return;
            }
         }

         if (node != null) {
            registry.dispatchEvent(new GraphEvent(registry, (byte)2, node.getGroup(), node));
         }

      }
   }
}
