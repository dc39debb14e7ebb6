/*
 * Option item whose value is an icon picked from its IconSource; available while enabled.
 */
package app.ui;

public class IconSourceOption extends TypedOption {
    private final IconSource source;

    public IconSourceOption(String name, Object value, IconSource source) {
        super(name, value);
        this.source = source;
    }

    public String getTypeName() {
        return "Icon";
    }

    public IconSource getIconSource() {
        return source;
    }

    public boolean isAvailable() {
        return isEnabled();
    }
}
