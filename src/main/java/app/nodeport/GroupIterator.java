/*
 * Walks the children of the builder's root over one or more calls and adds a NodeEvent for each
 * node to the builder's event list. Consecutive nodes are batched into NodeListEvents, and each
 * batch is cut when a group node is met. Any event whose step() finishes at once is removed again
 * by the index recorded when it was added.
 */
package app.nodeport;

import java.util.ArrayList;
import java.util.Iterator;

import app.lookup.GraphNode;

final class GroupIterator implements Steppable {

    private final Iterator it;
    private ArrayList nl;

    private final EventBuilder me;

    GroupIterator(final EventBuilder eventBuilder) {
        super();
        this.me = eventBuilder;
        this.it = eventBuilder.hierarchy.iterate
                (eventBuilder.hierarchy.childrenOf(eventBuilder.root));
        this.nl = new ArrayList();
    }

    public boolean step() {
        boolean pending = false;
        // Stops as soon as me.queue is empty, leaving the rest of the iterator for the next call.
        while (it.hasNext() && !me.queue.isEmpty()) {
            final GraphNode n = (GraphNode) it.next();
            final NodeEvent nEvent = new NodeEvent(me, n);
            final int nIndex =  me.events.size();
            me.events.add(nEvent);
            if (me.hierarchy.isGroupNode(n)
                    && !nl.isEmpty()) {
                final NodeListEvent nEvents = new NodeListEvent(me, nl);
                final int nIndex2 =  me.events.size();
                me.events.add(nEvents);
                pending = true;
                if (nEvents.step()) {
                    me.events.remove(nIndex2);
                    pending = false;
                }
                nl = new ArrayList();
            }
            nl.add(n);
            // While a batch is still pending, the node's own step is skipped, so its event stays
            // in the list and the recorded indexes remain valid.
            if (!pending
                    && nEvent.step()) {
                me.events.remove(nIndex);
            }
        }
        if ((it.hasNext()) || (nl.isEmpty())) {
        } else {
            final NodeListEvent nEvents = new NodeListEvent(me, nl);
            final int nIndex2 =  me.events.size();
            me.events.add(nEvents);
            pending = true;
            if (nEvents.step()) {
                me.events.remove(nIndex2);
                pending = false;
            }
            nl = new ArrayList();
        }
        // True only once the children are used up and no batch is left pending.
        return !it.hasNext() ? !pending : false;
    }
}
