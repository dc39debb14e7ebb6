/*
 * Value helpers of the editors: whether two values (or arrays) differ, boolean and colour conversion.
 */
package app.ui;

import java.awt.Color;
import java.util.Objects;

final class OptionValues {
    private OptionValues() {
    }

    static boolean differs(Object a, Object b) {
        return !Objects.deepEquals(a, b);
    }

    /**
     * A colour as it is, an editor's colour value, else null.
     */
    static Color toColor(Object value) {
        Object v = value instanceof ItemEditor ? ((ItemEditor) value).getItemValue() : value;
        return v instanceof Color ? (Color) v : null;
    }

    static boolean toBoolean(Object value) {
        return Boolean.TRUE.equals(value);
    }

    static Boolean fromBoolean(boolean value) {
        return Boolean.valueOf(value);
    }
}
