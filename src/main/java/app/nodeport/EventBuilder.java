/*
 * Announces the rows below a row of a tree model to its listeners as inserted: each run of rows
 * up to the next group row as one event, and once a group row is announced, the rows below it the
 * same way. GroupIterator walks the rows; while no listener is queued it stops and goes on at the
 * next call.
 */
package app.nodeport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.tree.TreeModel;

public class EventBuilder {

    final Hierarchy hierarchy;

    final Object root;

    final Object[] path;

    /** the listeners to tell */
    final Collection queue;

    /** the events not told yet */
    final List events = new ArrayList();

    /** the rows told as inserted */
    final Set announced = new HashSet();

    private final Steppable walker;

    public EventBuilder(TreeModel model, Object[] path, Collection listeners) {
        this.hierarchy = new Hierarchy(model);
        this.path = path;
        this.root = path[path.length - 1];
        this.queue = listeners;
        this.walker = new GroupIterator(this);
    }

    /**
     * Tells the listeners what it can; true when all rows are announced.
     */
    public boolean announce() {
        boolean walked = walker.step();
        for (Iterator it = new ArrayList(events).iterator(); it.hasNext();) {
            Steppable event = (Steppable) it.next();
            if (event.step()) {
                events.remove(event);
            }
        }
        return walked && events.isEmpty();
    }

    static final class Hierarchy {

        final TreeModel model;

        Hierarchy(TreeModel model) {
            this.model = model;
        }

        Object childrenOf(Object row) {
            List children = new ArrayList();
            for (int i = 0; i < model.getChildCount(row); i++) {
                children.add(model.getChild(row, i));
            }
            return children;
        }

        Iterator iterate(Object children) {
            return ((List) children).iterator();
        }

        boolean isGroupNode(Object row) {
            return !model.isLeaf(row);
        }
    }
}
