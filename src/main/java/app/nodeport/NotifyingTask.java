/*
 * Runs a BaseTask that reports its progress and completion. Each step passes the relocator's
 * update to the LayoutRunner through applyUpdate. On completion, the base cleanup runs first, then
 * graph.finish(). The result listener is called next, but only when both a result and a listener
 * exist, and the done callback runs last.
 */
package app.nodeport;

import app.layout.EdgeMap;
import app.layout.Relocator;

class NotifyingTask extends BaseTask {

    private final ResultListener listener;

    private final Runnable doneListener;

    private final LayoutRunner env;

    NotifyingTask(
            final LayoutRunner env,
            final LayoutTransition transition,
            final ViewGraph view,
            final EdgeMap edgeMap,
            final boolean abortOnStep,
            final ResultListener listener,
            final Runnable doneListener) {
        super(env, transition, view, edgeMap, abortOnStep);
        this.env = env;
        this.listener = listener;
        this.doneListener = doneListener;
    }

    protected void onStep(final Relocator relocator) {
        this.env.applyUpdate(graph, relocator.getUpdate());
    }

    protected void onDone() {
        super.onDone();
        graph.finish();
        if (result != null && listener != null) {
           listener.onResult(result);
        }
        if (doneListener != null) {
           doneListener.run();
        }
    }
}
