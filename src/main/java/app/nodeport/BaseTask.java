/*
 * A layout task that moves the nodes of a view graph to their new places in steps, one per tick of
 * a Swing timer. With abortOnStep the first step goes the whole way. When the nodes are there, the
 * edges get their routes back, the result is the bounds of the new drawing, and onDone runs.
 */
package app.nodeport;

import app.layout.EdgeMap;
import app.layout.Relocator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

abstract class BaseTask implements ActionListener {

    static final int STEPS = 20;

    final LayoutTransition graph;

    private final ViewGraph view;

    private final EdgeMap routes;

    private final boolean abortOnStep;

    private final Timer timer = new Timer(25, this);

    private int step;

    Object result;

    BaseTask(LayoutRunner host, LayoutTransition graph, ViewGraph view, EdgeMap routes, boolean abortOnStep) {
        this.graph = graph;
        this.view = view;
        this.routes = routes;
        this.abortOnStep = abortOnStep;
    }

    void start() {
        timer.start();
    }

    public void actionPerformed(ActionEvent e) {
        double t = abortOnStep ? 1 : Math.min(1, ++step / (double) STEPS);
        onStep(new Relocator(graph.start, graph.end, t));
        if (t == 1) {
            timer.stop();
            onDone();
        }
    }

    protected void onStep(Relocator relocator) {
    }

    protected void onDone() {
        routes.restore();
        result = view.getBounds();
    }
}
