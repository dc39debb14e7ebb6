/*
 * Turns values into text and text back into values of a given type.
 */
package app.util;

public interface ValueConverter {

    String format(Object value, Class type);

    /**
     * Gives null for null or empty text and throws an unchecked exception for text that does not
     * fit the type.
     */
    Object parse(String text, Class type);
}
