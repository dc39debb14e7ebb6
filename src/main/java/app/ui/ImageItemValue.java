/*
 * An image value with the URL it was read from (null when it was not read); equal when both are.
 */
package app.ui;

import java.awt.Image;
import java.net.URL;
import java.util.Objects;

class ImageItemValue implements Item {
    final Image image;
    final URL url;

    ImageItemValue(Image image, URL url) {
        this.image = image;
        this.url = url;
    }

    public boolean equals(Object o) {
        return o instanceof ImageItemValue && Objects.equals(image, ((ImageItemValue) o).image)
                && Objects.equals(url, ((ImageItemValue) o).url);
    }

    public int hashCode() {
        return Objects.hash(image, url);
    }
}
