/*
 * Adapts graph cursors to java.util iterators.
 */
package app.util;

import app.lookup.Cursor;
import app.lookup.NodeCursor;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CursorIterators {

    private CursorIterators() {
    }

    public static Iterator<GraphEdge> ofEdges(EdgeCursor cursor) {
        return new CursorIterator<>(cursor);
    }

    public static Iterator<GraphNode> ofNodes(NodeCursor cursor) {
        return new CursorIterator<>(cursor);
    }

    /**
     * Reads the cursor's current element and then advances it; the cursor's position is shared, so
     * moving it elsewhere also moves this iterator, and remove is not supported.
     */
    private static class CursorIterator<T> implements Iterator<T> {

        private final Cursor cursor;

        CursorIterator(Cursor cursor) {
            this.cursor = cursor;
        }

        public boolean hasNext() {
            return cursor.ok();
        }

        public T next() {
            if (!cursor.ok()) {
                throw new NoSuchElementException();
            }
            // The element is read before next() moves the cursor; the cast is unchecked, so a
            // wrong element type fails at the caller.
            T value = (T) cursor.current();
            cursor.next();
            return value;
        }
    }
}
