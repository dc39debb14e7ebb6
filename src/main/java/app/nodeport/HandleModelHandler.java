/*
 * The handler of a node visual together with the node it draws.
 */
package app.nodeport;

import app.lookup.GraphNode;

class HandleModelHandler extends HandleHandler {

    final GraphNode model;

    HandleModelHandler(NodeVisual handle, GraphNode model) {
        super(handle);
        this.model = model;
    }
}
