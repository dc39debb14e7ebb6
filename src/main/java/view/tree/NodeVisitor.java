/*
 * Callback interface that receives one node group per visit call.
 */
package view.tree;

import app.lookup.NodeSet;

interface NodeVisitor {
   void visit(NodeSet group);
}
