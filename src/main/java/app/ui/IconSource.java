/*
 * Contract for a source of icon entries: it lists its entries, accepts an icon, a URL or an
 * IconOption, and builds an IconOption from a URL.
 */
package app.ui;

import java.net.URL;
import java.util.Collection;

import javax.swing.Icon;

public interface IconSource {
    public abstract Collection getEntries();  
    public abstract void setIcon(Icon icon);
    public abstract void setUrl(URL url);
    public abstract void setOption(IconOption iconOption);
    public abstract IconOption loadOption(URL url);
}
