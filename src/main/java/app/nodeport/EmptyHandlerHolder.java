/*
 * The handler for no visual; it holds nothing, so one instance can serve a whole factory.
 */
package app.nodeport;

class EmptyHandlerHolder extends HandlerBase {
}
