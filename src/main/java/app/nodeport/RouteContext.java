/*
 * Where a route is computed: the view graph passes itself to its edges' PathCalculators.
 */
package app.nodeport;

public interface RouteContext {
}
