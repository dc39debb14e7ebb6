/*
 * Receives the GraphEvents a TreeRegistry dispatches.
 */
package view.tree;

public interface ModelEventListener {

    void handleEvent(GraphEvent event);
}
