/*
 * Runs a layouter on a view graph as a stepwise task: the layout is computed at once, then the
 * nodes move from their old places to the new ones in steps shown on the graph's canvases (edges
 * run straight meanwhile), and the listeners are told when it is done.
 */
package app.nodeport;

import app.geom.Point;
import app.layout.EdgeMap;
import app.layout.LayoutBase;

import java.util.Map;

public class LayoutRunner {

    /**
     * Lays out the graph; animate false moves the nodes in one step. Call on the event thread.
     */
    public void run(ViewGraph graph, LayoutBase layouter, boolean animate, ResultListener listener,
            Runnable done) {
        LayoutTransition transition = new LayoutTransition(graph);
        layouter.doLayout(graph);
        EdgeMap routes = new EdgeMap(graph);
        transition.laidOut();
        new NotifyingTask(this, transition, graph, routes, !animate, listener, done).start();
    }

    void applyUpdate(LayoutTransition graph, Map<Object, Point> update) {
        graph.moveTo(update);
    }
}
