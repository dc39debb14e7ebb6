/*
 * The insertion of a run of rows below the builder's root, told to its listeners in one event.
 */
package app.nodeport;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

final class NodeListEvent implements Steppable {

    private final EventBuilder builder;

    private final ArrayList rows;

    NodeListEvent(EventBuilder builder, ArrayList rows) {
        this.builder = builder;
        this.rows = rows;
    }

    /**
     * Finishes in a single call, since it always returns true. NodeEvent, by contrast, returns
     * false while its group row has not been announced.
     */
    public boolean step() {
        int[] indices = new int[rows.size()];
        for (int i = 0; i < indices.length; i++) {
            // The indices line up with rows by position, and the event pairs them in that order.
            indices[i] = builder.hierarchy.model.getIndexOfChild(builder.root, rows.get(i));
        }
        TreeModelEvent event = new TreeModelEvent(builder, builder.path, indices, rows.toArray());
        // The rows are recorded as announced before the listeners run, so a NodeEvent waiting on
        // one of these group rows can go ahead on its next step.
        builder.announced.addAll(rows);
        for (Iterator it = builder.queue.iterator(); it.hasNext();) {
            ((TreeModelListener) it.next()).treeNodesInserted(event);
        }
        return true;
    }
}
