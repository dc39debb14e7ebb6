/*
 * A group row of the option table; its child rows follow it while it is expanded.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class GroupRow implements TableRow {
    private final List children = new ArrayList();

    void add(TableRow child) {
        children.add(child);
    }

    Iterator children() {
        return children.iterator();
    }

    int getChildCount() {
        return children.size();
    }

    public boolean isGroup() {
        return true;
    }

    public boolean isSelected() {
        return false;
    }
}
