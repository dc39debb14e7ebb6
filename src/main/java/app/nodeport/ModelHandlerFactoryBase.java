/*
 * A factory of the handlers of a view graph's visuals: one for an edge visual, for a pair of edge
 * visuals, for a node visual, and for none.
 */
package app.nodeport;

abstract class ModelHandlerFactoryBase {

    ModelHandlerFactoryBase(EmptyMarker marker) {
    }

    abstract HandlerBase createUpdaterHandler(EdgeVisual updater);

    abstract HandlerBase createPairHandler(EdgeVisual first, EdgeVisual second);

    abstract HandlerBase createHandleHandler(NodeVisual handle);

    abstract HandlerBase createEmptyHandler();
}
