/*
 * Orders GraphEdge objects by the int the DataProvider gives each edge's target node, compared
 * through IntCompare.compare; any argument that is not a GraphEdge throws ClassCastException.
 */
package app.util;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.DataProvider;

import java.util.Comparator;

class IntOrderComparator implements Comparator {
    
    DataProvider accessor;
    
    public IntOrderComparator(DataProvider accessor) {
        this.accessor = accessor;
    }
    
    public int compare(Object o1, Object o2) {
        GraphNode n1 = ((GraphEdge)o1).target();
        GraphNode n2 = ((GraphEdge)o2).target();
        int index1 = accessor.getInt(n1);
        int index2 = accessor.getInt(n2);
        return IntCompare.compare(index1, index2);
    }
    
}
