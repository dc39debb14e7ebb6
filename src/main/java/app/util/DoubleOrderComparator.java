/*
 * Orders arbitrary objects by the double each maps to in the given NumericMap, and leaves the
 * comparison itself to IntCompare.compare.
 */
package app.util;

import app.lookup.NumericMap;

import java.util.Comparator;

class DoubleOrderComparator implements Comparator {
    
    NumericMap accessor;
    
    public DoubleOrderComparator(NumericMap accessor) {
        this.accessor = accessor;
    }
    
    public int compare(Object o1, Object o2) {
        double index1 = accessor.getDouble(o1);
        double index2 = accessor.getDouble(o2);
        return IntCompare.compare(index1, index2);
    }
    
}
