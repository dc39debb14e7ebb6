/*
 * The state of a walk over a TreeRegistry's structure tree, whose edges run from child to parent;
 * each advance() sets node and valid. The walk ends when it climbs back to root's own link.
 */
package view.tree;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;

abstract class CursorBase {

    GraphEdge edge;

    GraphEdge pendingEdge;

    GraphEdge endEdge;

    GraphNode node;

    boolean valid;

    CursorBase(TreeRegistry registry, GraphNode root) {
        pendingEdge = endEdge = root.firstOutEdge();
    }

    abstract void advance();
}
