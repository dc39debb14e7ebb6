/*
 * Option item whose value is an image value picked from its image store.
 */
package app.ui;

public class ImageOptionItem extends TypedOption {
    private final ImageStore source;

    public ImageOptionItem(String name, Object value, ImageStore source) {
        super(name, value);
        this.source = source;
        // the picker offers "Browse..." and the empty image unless a caller sets these to FALSE
        setProperty("ImageOptionItem.allowBrowse", Boolean.TRUE);
        setProperty("ImageOptionItem.allowEmptyImage", Boolean.TRUE);
    }

    public String getTypeName() {
        return "Image";
    }

    ImageStore getSource() {
        return source;
    }
}
