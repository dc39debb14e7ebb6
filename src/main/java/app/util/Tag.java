/*
 * An immutable pair of a key and a value, equal to every other tag of the same two parts.
 */
package app.util;

import java.util.Objects;

public final class Tag {

    private final Object key;

    private final Object value;

    private Tag(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static Tag create(Object key, Object value) {
        return new Tag(key, value);
    }

    public boolean equals(Object o) {
        return o instanceof Tag && Objects.equals(key, ((Tag) o).key) && Objects.equals(value, ((Tag) o).value);
    }

    public int hashCode() {
        return Objects.hash(key, value);
    }

    public String toString() {
        return key + "=" + value;
    }
}
