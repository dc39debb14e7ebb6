/*
 * Switches that steer loops in app.util; the flag stays false.
 */
package app.util;

public final class RuntimeFlags {

    public static boolean exitEarly = false;

    private RuntimeFlags() {
    }
}
