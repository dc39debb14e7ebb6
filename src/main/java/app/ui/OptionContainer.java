/*
 * A container of options (a group or a section) with its own named properties.
 */
package app.ui;

public interface OptionContainer extends PropertySource {
    void setProperty(String key, Object value);

    void removeProperty(String key);
}
