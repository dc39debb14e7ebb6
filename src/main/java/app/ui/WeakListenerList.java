/*
 * Tracks option editors through weak references, so membership never keeps an editor alive, and
 * notifies strongly held ItemEventListeners when an editor is added or removed. Membership is by
 * identity, not equals. Cleared references are pruned lazily whenever getItems or forEach walks
 * the list. Callers get snapshots rather than the live list, and dispatch works on a copied
 * listener array.
 */
package app.ui;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class WeakListenerList {
    /**
     * One WeakReference per distinct editor; entries whose referent was collected stay until the
     * next getItems or forEach.
     */
    private List weakRefs;
    private List listeners;
    /**
     * Passed as the source of every ItemEvent fired.
     */
    private Object source;

    public WeakListenerList(Object source) {
        this(source, 0);
    }

    public WeakListenerList(Object source, int initialSize) {
        super();
        this.weakRefs = new ArrayList(initialSize);
        this.listeners = new ArrayList();
        this.source = source;
    }

    /**
     * Returns the argument unchanged in every case; null is ignored, and an editor already present
     * causes neither a second entry nor an event.
     */
    public OptionEditor add(OptionEditor item) {
        if (item == null) {
            return item;
        } else {
            Iterator it = this.weakRefs.iterator();

            while (true) {
                if (it.hasNext()) {
                    WeakReference ref = (WeakReference) it.next();
                    if (item != ref.get()) {
                        continue;
                    }

                    return item;
                }

                this.weakRefs.add(new WeakReference(item));
                this.fireAdded(item);
                return item;
            }
        }
    }

    /**
     * Removes the first entry referring to this exact instance and fires itemRemoved only if one
     * was found.
     */
    public void remove(OptionEditor item) {
        if (item != null) {
            Iterator it = this.weakRefs.iterator();

            while (it.hasNext()) {
                WeakReference ref = (WeakReference) it.next();
                if (item == ref.get()) {
                    it.remove();
                    this.fireRemoved(item);
                    return;
                }
            }
        }
    }

    /**
     * Returns a new list of the live editors in insertion order, dropping cleared references from
     * the backing list as it goes.
     */
    public List getItems() {
        int flag = OptionItem.flag;
        ArrayList result = new ArrayList(this.weakRefs.size());
        Iterator it = this.weakRefs.iterator();

        while (it.hasNext()) {
            Object next = ((WeakReference) it.next()).get();
            if (next == null) {
                it.remove();
                if (flag == 0) {
                    continue;
                }
            }

            result.add(next);
            if (flag != 0) {
                break;
            }
        }

        return result;
    }

    public void addListener(ItemEventListener l) {
        this.listeners.add(l);
    }

    public void removeListener(ItemEventListener l) {
        this.listeners.remove(l);
    }

    /**
     * Snapshots the live editors first and visits them afterwards, so a visitor that calls add or
     * remove doesn't disturb the iteration.
     */
    void forEach(ItemVisitor visitor) {
        int flag = OptionItem.flag;
        List column = new ArrayList(this.weakRefs.size());
        Iterator it = this.weakRefs.iterator();

        while (it.hasNext()) {
            OptionEditor current = (OptionEditor) ((WeakReference) it.next()).get();
            if (current != null) {
                column.add(current);
                if (flag == 0) {
                    continue;
                }
            }

            it.remove();
            if (flag != 0) {
                break;
            }
        }

        for (int i = 0; i < column.size(); ++i) {
            visitor.visit((OptionEditor) column.get(i));
            if (flag != 0) {
                break;
            }
        }

    }

    private void fireAdded(OptionEditor item) {
        if (!this.listeners.isEmpty()) {
            // Listeners are copied to an array before dispatch, so one that adds or removes
            // listeners while handling the event doesn't break the loop; all listeners share one
            // ItemEvent object.
            ItemEventListener[] listenerArray = new ItemEventListener[this.listeners.size()];
            this.listeners.toArray(listenerArray);
            ItemEvent evt = new ItemEvent(this.source, item);

            for (int i = 0; i < listenerArray.length; ++i) {
                ItemEventListener l = listenerArray[i];
                l.itemAdded(evt);
                if (OptionItem.flag != 0) {
                    break;
                }
            }
        }

    }

    private void fireRemoved(OptionEditor item) {
        if (!this.listeners.isEmpty()) {
            ItemEventListener[] listenerArray = new ItemEventListener[this.listeners.size()];
            this.listeners.toArray(listenerArray);
            ItemEvent evt = new ItemEvent(this.source, item);

            for (int i = 0; i < listenerArray.length; ++i) {
                ItemEventListener l = listenerArray[i];
                l.itemRemoved(evt);
                if (OptionItem.flag != 0) {
                    break;
                }
            }
        }

    }
}
