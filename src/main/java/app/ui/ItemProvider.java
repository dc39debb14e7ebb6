/*
 * Interface for a source of Items for options. It lists or looks up items, loads one for an option
 * from a URL, reports whether it supports an option, and supplies its key, names, category and a
 * per-value icon.
 */
package app.ui;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;

import javax.swing.Icon;

interface ItemProvider extends FileChooserConfig {
	Collection getItems(OptionItem option);

	Item getItem(Object key);

	Item loadItem(OptionItem option, URL url)
			throws IOException;

	boolean isSupported(OptionItem option);

	String getKey();

	String getDisplayName();

	String getGroupName();

	String getCategory();

	String getHelpText();

	Icon getIcon(Object value);
}
