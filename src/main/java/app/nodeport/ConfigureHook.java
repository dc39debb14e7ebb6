/*
 * The part of a RouterConfig that is run on an edge visual when it gets the configuration
 * (RouterRegistry.attach), before the edge is refreshed.
 */
package app.nodeport;

public interface ConfigureHook {

    void onConfigure(CustomLine line);
}
