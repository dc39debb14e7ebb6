/*
 * Handler factory that binds each updater or handle to the model it reports through getModel. It
 * creates no pair or empty handlers and returns null for both.
 */
package app.nodeport;

class DefaultHandlerFactory extends ModelHandlerFactoryBase {
   DefaultHandlerFactory() {
      super(null);
   }

   HandlerBase createUpdaterHandler(EdgeVisual updater) {
      return new UpdaterModelHandler(updater, updater.getModel());
   }

   HandlerBase createPairHandler(EdgeVisual first, EdgeVisual second) {
      return null;
   }

   HandlerBase createHandleHandler(NodeVisual handle) {
      return new HandleModelHandler(handle, handle.getModel());
   }

   HandlerBase createEmptyHandler() {
      return null;
   }
}
