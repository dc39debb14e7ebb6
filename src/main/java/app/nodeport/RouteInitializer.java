/*
 * A part of a RouterConfig, stored and looked up by this interface (RouterRegistry).
 */
package app.nodeport;

public interface RouteInitializer {
}
