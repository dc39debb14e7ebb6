/*
 * Plain mutable pair of a public int index and a double weight.
 */
package app.util;

final class IndexedWeight {
    
    public int index;
    public double weight;
    
    public IndexedWeight() {
    }
    
}
