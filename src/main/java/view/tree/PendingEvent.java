/*
 * A tree event held back during a batch, with its kind: 0 removed, 1 inserted, 2 changed.
 */
package view.tree;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

final class PendingEvent {

    /**
     * Handed unchanged to each listener, whatever the kind.
     */
    final TreeModelEvent target;

    /**
     * Any value other than 0 or 1 goes out as a change, not only 2.
     */
    private final byte kind;

    PendingEvent(TreeModelEvent target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    void fire(List<TreeModelListener> listeners) {
        // The loop runs over an array copy of the list, so a listener that adds or removes
        // listeners during its call does not disturb it.
        for (TreeModelListener l : listeners.toArray(new TreeModelListener[0])) {
            if (kind == 0) {
                l.treeNodesRemoved(target);
            } else if (kind == 1) {
                l.treeNodesInserted(target);
            } else {
                l.treeNodesChanged(target);
            }
        }
    }
}
