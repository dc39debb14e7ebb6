/*
 * Value helpers of the editors: whether two values (or arrays) differ, and boolean conversion.
 */
package app.ui;

import java.util.Objects;

final class OptionValues {
    private OptionValues() {
    }

    static boolean differs(Object a, Object b) {
        return !Objects.deepEquals(a, b);
    }

    static boolean toBoolean(Object value) {
        return Boolean.TRUE.equals(value);
    }

    static Boolean fromBoolean(boolean value) {
        return Boolean.valueOf(value);
    }
}
