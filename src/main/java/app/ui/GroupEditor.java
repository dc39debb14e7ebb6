/*
 * An editor tree node: child editors shown in one component; clear, refresh and commit go to every
 * child. ItemBinder walks its children.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public class GroupEditor implements OptionEditor {
    private final List children = new ArrayList();
    private final JComponent component;

    public GroupEditor(JComponent component) {
        this.component = component;
    }

    public GroupEditor add(OptionEditor child) {
        children.add(child);
        return this;
    }

    public Iterator iterator() {
        return Collections.unmodifiableList(children).iterator();
    }

    public void clear() {
        for (Iterator it = iterator(); it.hasNext();) ((OptionEditor) it.next()).clear();
    }

    public void refresh() {
        for (Iterator it = iterator(); it.hasNext();) ((OptionEditor) it.next()).refresh();
    }

    public void commit() {
        for (Iterator it = iterator(); it.hasNext();) ((OptionEditor) it.next()).commit();
    }

    public JComponent getComponent() {
        return component;
    }
}
