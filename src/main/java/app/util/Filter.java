/*
 * Single-method predicate whose accept returns true for an object to keep.
 */
package app.util;

/**
 * This functor interface can be used for polymorphic filtering over collections
 * or iterators.
 */
public interface Filter {
    
    boolean accept(Object o);
    
}
