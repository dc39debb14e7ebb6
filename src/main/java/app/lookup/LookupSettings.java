/*
 * Global lookup switches; the flag stays false.
 */
package app.lookup;

public class LookupSettings {

    public static boolean enabled = false;
}
