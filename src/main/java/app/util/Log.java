/*
 * Writes diagnostic messages to standard error.
 */
package app.util;

public final class Log {

    private Log() {
    }

    public static void log(Object message) {
        System.err.println(message);
    }
}
