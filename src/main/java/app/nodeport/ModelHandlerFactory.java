/*
 * Handler factory that wraps updaters, updater pairs and handles in their own handler types,
 * creating a new handler on each call. The only exception is the empty handler: one instance is
 * shared for the factory's lifetime.
 */
package app.nodeport;

class ModelHandlerFactory extends ModelHandlerFactoryBase {
   private final EmptyHandlerHolder createEmptyHandlerCache = new EmptyHandlerHolder();

   ModelHandlerFactory() {
      super(null);
   }

   HandlerBase createUpdaterHandler(EdgeVisual updater) {
      return new UpdaterHandler(updater);
   }

   HandlerBase createPairHandler(EdgeVisual first, EdgeVisual second) {
      return new PairHandler(first, second);
   }

   HandlerBase createHandleHandler(NodeVisual handle) {
      return new HandleHandler(handle);
   }

   HandlerBase createEmptyHandler() {
      return createEmptyHandlerCache;
   }
}
