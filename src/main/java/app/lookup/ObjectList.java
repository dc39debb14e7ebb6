/*
 * A doubly linked list of arbitrary objects, with access to its cells. A cell removed with
 * removeCell keeps its links, so a walk that removes the current cell can go on with next().
 */
package app.lookup;

import app.util.ObjectListIterator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ObjectList implements Iterable {

    private ListCell head;

    private ListCell tail;

    private int size;

    public ObjectList() {
    }

    public ObjectList(ObjectList other) {
        for (ListCell c = other.head; c != null; c = c.next) {
            add(c.data);
        }
    }

    public ObjectList(Cursor cursor) {
        for (; cursor.ok(); cursor.next()) {
            add(cursor.current());
        }
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public ListCell firstCell() {
        return head;
    }

    public ListCell lastCell() {
        return tail;
    }

    public Object first() {
        return head.data;
    }

    public Object last() {
        return tail.data;
    }

    public ListCell add(Object o) {
        return insertAfter(o, tail);
    }

    public ListCell addLast(Object o) {
        return insertAfter(o, tail);
    }

    public ListCell addFirst(Object o) {
        return insertBefore(o, head);
    }

    /**
     * Inserts o so that it gets the given position; a position at or past the end appends.
     */
    public ListCell add(int index, Object o) {
        return index >= size ? add(o) : insertBefore(o, getCell(index));
    }

    public Object get(int index) {
        return getCell(index).data;
    }

    private ListCell getCell(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index + " of " + size);
        }
        ListCell c = head;
        while (index-- > 0) {
            c = c.next;
        }
        return c;
    }

    /**
     * Inserts o in front of cell; a null cell appends.
     */
    public ListCell insertBefore(Object o, ListCell cell) {
        if (cell == null) {
            return insertAfter(o, tail);
        }
        ListCell c = new ListCell(o);
        c.next = cell;
        c.prev = cell.prev;
        if (cell.prev == null) {
            head = c;
        } else {
            cell.prev.next = c;
        }
        cell.prev = c;
        size++;
        return c;
    }

    /**
     * Inserts o behind cell; a null cell puts it first.
     */
    public ListCell insertAfter(Object o, ListCell cell) {
        ListCell c = new ListCell(o);
        c.prev = cell;
        c.next = cell == null ? head : cell.next;
        if (c.next == null) {
            tail = c;
        } else {
            c.next.prev = c;
        }
        if (cell == null) {
            head = c;
        } else {
            cell.next = c;
        }
        size++;
        return c;
    }

    /**
     * Unlinks the cell from the list and returns its value. The cell keeps its own links.
     */
    public Object removeCell(ListCell cell) {
        if (cell.prev == null) {
            head = cell.next;
        } else {
            cell.prev.next = cell.next;
        }
        if (cell.next == null) {
            tail = cell.prev;
        } else {
            cell.next.prev = cell.prev;
        }
        size--;
        return cell.data;
    }

    public boolean remove(Object o) {
        for (ListCell c = head; c != null; c = c.next) {
            if (o == null ? c.data == null : o.equals(c.data)) {
                removeCell(c);
                return true;
            }
        }
        return false;
    }

    public void clear() {
        head = tail = null;
        size = 0;
    }

    /**
     * The cell after cell, or the first cell for null.
     */
    public ListCell succ(ListCell cell) {
        return cell == null ? head : cell.next;
    }

    /**
     * The cell before cell, or the last cell for null.
     */
    public ListCell pred(ListCell cell) {
        return cell == null ? tail : cell.prev;
    }

    public void reverse() {
        List values = toList();
        clear();
        for (int i = values.size() - 1; i >= 0; i--) {
            add(values.get(i));
        }
    }

    /**
     * A stable sort: equal elements keep their order.
     */
    public void sort(Comparator c) {
        List values = toList();
        values.sort(c);
        clear();
        for (Object o : values) {
            add(o);
        }
    }

    private List toList() {
        List values = new ArrayList(size);
        for (ListCell c = head; c != null; c = c.next) {
            values.add(c.data);
        }
        return values;
    }

    public Cursor cursor() {
        return new CellCursor(head);
    }

    public Iterator iterator() {
        return new ObjectListIterator(this, null);
    }

    /**
     * A cursor over the cells from a start cell on.
     */
    static class CellCursor implements Cursor {

        private ListCell cell;

        CellCursor(ListCell first) {
            cell = first;
        }

        public boolean ok() {
            return cell != null;
        }

        public void next() {
            cell = cell.next;
        }

        public Object current() {
            return cell.data;
        }
    }
}
