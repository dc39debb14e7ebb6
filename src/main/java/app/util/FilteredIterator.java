/*
 * Yields only the source elements the Filter accepts, using a one-element lookahead: advance pulls
 * from the source until an accepted element is buffered in nextValue and found is set. hasNext may
 * therefore consume rejected source elements.
 */
package app.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A FilteredIterator can be used to filter a source iterator according to some
 * criteria.
 */
public final class FilteredIterator implements Iterator {
    
    private final Iterator source;
    /**
     * A null predicate accepts every element.
     */
    private Filter predicate;
    private Object nextValue;
    private boolean found;

    public FilteredIterator(Iterator source, Filter f) {
        this.source = source;
        predicate = f;
    }
    
    public boolean hasNext() {
        if (!found) {
            // For source 1, 2, 3 with an odd-only filter, the first hasNext buffers 1; after next
            // returns it, the next hasNext skips 2 and buffers 3.
            advance();
        }
        return found;
    }

    public Object next() {
        if (!found) {
            advance();
        }
        if (found) {
            found = false;
            return nextValue;
        }
        throw new NoSuchElementException();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
    
    public Filter getPredicate() {
        return predicate;
    }
    
    public void setPredicate(Filter f) {
        predicate = f;
    }
    
    private void advance() {
        boolean exitEarly = RuntimeFlags.exitEarly;
        while (source.hasNext() && !found) {
            Object o = source.next();
            if (predicate == null || predicate.accept(o)) {
                nextValue = o;
                found = true;
                if (exitEarly) {
                    break;
                }
            }
        }
    }
    
    
}
