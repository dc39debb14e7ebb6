/*
 * Receives the property changes of a view graph's items (see ViewGraph.addGraphViewListener).
 */
package app.nodeport;

public interface GraphViewListener {

    void onGraph2DEvent(GraphViewEvent event);
}
