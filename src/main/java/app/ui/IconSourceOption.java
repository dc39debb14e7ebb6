/*
 * Option item whose value is an icon picked from its IconSource; available while enabled.
 */
package app.ui;

public class IconSourceOption extends TypedOption {
    private final IconSource source;

    public IconSourceOption(String name, Object value, IconSource source) {
        super(name, value);
        this.source = source;
        // the picker offers "Browse..." and the empty icon unless a caller sets these to FALSE
        setProperty("IconOptionItem.ALLOW_BROWSE", Boolean.TRUE);
        setProperty("IconOptionItem.ALLOW_EMPTY_ICON", Boolean.TRUE);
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
