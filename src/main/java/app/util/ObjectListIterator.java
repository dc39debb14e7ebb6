/*
 * Iterates the data of the cells in a ObjectList, starting after the given cell, which is
 * itself not returned.
 */
package app.util;

import app.lookup.ListCell;
import app.lookup.ObjectList;

import java.util.Iterator;

public class ObjectListIterator implements Iterator {
    
    private ListCell cursor;
    
    private final ObjectList owner;
    
    public ObjectListIterator(ObjectList owner, ListCell start) {
        this.owner = owner;
        this.cursor = owner.succ(start);
    }
    
    public boolean hasNext() {
        return cursor != null;
    }
    
    public Object next() {
        Object o = cursor.data;
        // Once past the last cell, cursor is null, and a further next throws NullPointerException.
        cursor = owner.succ(cursor); 
        return o;
    }
    
    public void remove() {
        owner.removeCell(owner.pred(cursor));
    }
    
}
