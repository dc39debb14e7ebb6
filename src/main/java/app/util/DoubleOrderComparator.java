/*
 * Orders arbitrary objects by the double each maps to in the given DataProvider, and leaves the
 * comparison itself to IntCompare.compare.
 */
package app.util;

import app.lookup.DataProvider;

import java.util.Comparator;

class DoubleOrderComparator implements Comparator {
    
    DataProvider accessor;
    
    public DoubleOrderComparator(DataProvider accessor) {
        this.accessor = accessor;
    }
    
    public int compare(Object o1, Object o2) {
        double index1 = accessor.getDouble(o1);
        double index2 = accessor.getDouble(o2);
        return IntCompare.compare(index1, index2);
    }
    
}
