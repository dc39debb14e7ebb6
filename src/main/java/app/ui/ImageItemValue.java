/*
 * An image value with the URL it was read from (null when it was not read); equal when the URLs
 * are, and when neither has one, the images too.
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
        return o instanceof ImageItemValue && Objects.equals(url, ((ImageItemValue) o).url)
                && (url != null || Objects.equals(image, ((ImageItemValue) o).image));
    }

    public int hashCode() {
        return Objects.hashCode(url != null ? url : image);
    }
}
