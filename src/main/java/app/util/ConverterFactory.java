/*
 * Hands out the default ValueConverter: text as is for String and Object, and for other types the
 * type's static valueOf(String) or its String constructor, with primitives taken as their
 * wrappers.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class ConverterFactory {

    /**
     * Primitive classes have no methods, so they are swapped for their wrappers before reflection
     * looks up valueOf.
     */
    private static final Map<Class, Class> WRAPPERS = Map.of(int.class, Integer.class, long.class, Long.class,
            double.class, Double.class, float.class, Float.class, short.class, Short.class, byte.class, Byte.class,
            boolean.class, Boolean.class, char.class, Character.class);

    private static final ValueConverter DEFAULT = new ValueConverter() {
        public String format(Object value, Class type) {
            // Null formats as an empty string, and parse turns empty text back into null.
            return value == null ? "" : value.toString();
        }

        public Object parse(String text, Class type) {
            if (text == null || text.isEmpty()) {
                return null;
            }
            // For example int.class becomes Integer.class; any other type maps to itself.
            Class t = WRAPPERS.getOrDefault(type, type);
            // True for String and any supertype of it, such as Object, so the text is returned as
            // is.
            if (t.isAssignableFrom(String.class)) {
                return text;
            }
            if (t == Character.class) {
                // Character has no valueOf(String), so only the first character is kept: "ab"
                // gives 'a'.
                return text.charAt(0);
            }
            try {
                try {
                    // Static call with no receiver, e.g. Integer.valueOf("42") gives 42.
                    return t.getMethod("valueOf", String.class).invoke(null, text);
                } catch (NoSuchMethodException ex) {
                    return t.getConstructor(String.class).newInstance(text);
                }
            } catch (InvocationTargetException ex) {
                // The conversion itself failed, e.g. NumberFormatException for "4x"; the text
                // becomes the message.
                throw new IllegalArgumentException(text, ex.getCause());
            } catch (ReflectiveOperationException ex) {
                // Neither a valueOf(String) nor a String constructor could be found or called.
                throw new IllegalArgumentException("No conversion from text to " + type.getName(), ex);
            }
        }
    };

    private ConverterFactory() {
    }

    public static ValueConverter getDefault() {
        return DEFAULT;
    }
}
