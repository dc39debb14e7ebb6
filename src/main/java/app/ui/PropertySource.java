/*
 * Anything that answers named properties.
 */
package app.ui;

public interface PropertySource {
    Object getProperty(String key);
}
