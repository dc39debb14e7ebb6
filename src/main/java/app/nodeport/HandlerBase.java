/*
 * A handler made by a ModelHandlerFactoryBase; the subtypes hold the visuals (and models) it is for.
 */
package app.nodeport;

abstract class HandlerBase {
}
