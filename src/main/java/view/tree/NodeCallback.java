/*
 * Callback interface that receives one graph node per visitNode call.
 */
package view.tree;

import app.lookup.GraphNode;

public interface NodeCallback {
   void visitNode(GraphNode node);
}
