/*
 * A cursor over a sequence: ok() tells whether current() is valid and next() moves on.
 */
package app.lookup;

public interface Cursor {

    boolean ok();

    Object current();

    void next();

    /**
     * The same test as ok(): the current element is valid. It does not look ahead.
     */
    default boolean hasNext() {
        return ok();
    }
}
