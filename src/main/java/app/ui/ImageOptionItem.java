/*
 * Option item whose value is an image value picked from its image store.
 */
package app.ui;

public class ImageOptionItem extends TypedOption {
    private final ImageStore source;

    public ImageOptionItem(String name, Object value, ImageStore source) {
        super(name, value);
        this.source = source;
    }

    public String getTypeName() {
        return "Image";
    }

    ImageStore getSource() {
        return source;
    }
}
