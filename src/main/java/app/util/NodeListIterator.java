/*
 * Iterates the data of the cells in a LinkedCellList, starting after the given cell, which is
 * itself not returned.
 */
package app.util;

import java.util.Iterator;

class NodeListIterator implements Iterator {
    
    private LinkedCell cursor;
    
    private final LinkedCellList owner;
    
    public NodeListIterator(LinkedCellList owner, LinkedCell nl) {
        this.owner = owner;
        this.cursor = owner.succ(nl);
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
