/*
 * An icon value with the URL it was loaded from (null when it was not loaded).
 */
package app.ui;

import java.net.URL;

import javax.swing.Icon;

public class IconOption implements Item {
    final Icon icon;
    final URL url;

    public IconOption(Icon icon, URL url) {
        this.icon = icon;
        this.url = url;
    }
}
