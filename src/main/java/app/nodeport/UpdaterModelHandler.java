/*
 * The handler of an edge visual together with the edge it draws.
 */
package app.nodeport;

import app.lookup.GraphEdge;

class UpdaterModelHandler extends UpdaterHandler {

    final GraphEdge model;

    UpdaterModelHandler(EdgeVisual updater, GraphEdge model) {
        super(updater);
        this.model = model;
    }
}
