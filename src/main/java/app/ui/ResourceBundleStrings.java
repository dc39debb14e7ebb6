/*
 * Looks up localized strings in a stack of resource bundles, searching the newest first. A key
 * found in none of them falls back to the shared GuiContext or to the key itself. Bundles can be
 * added by name or as objects and are never removed. The delegating flag, off by default, chooses
 * between the two fallbacks.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A strings implementation backed by a list of resource bundles.
 *
 */
public class ResourceBundleStrings extends StandardButtonFactory {

    /**
     * Order matters: lookup walks this list backwards, so a bundle added later overrides the same
     * key in an earlier one.
     */
    private List bundles = new ArrayList();
    private boolean delegating = false;

    /**
     * Adds a ResourceBundle by name.
     *
     * @param baseName the base name of the resource bundle, a fully qualified class name
     * @throws NullPointerException if baseName is null
     * @throws MissingResourceException if no resource bundle for the specified base name can be found
     * @see ResourceBundle
     */
    public void addBundle(String baseName) throws MissingResourceException {
        addBundle(ResourceBundle.getBundle(baseName));
    }

    /**
     * Adds a ResourceBundle; a null bundle is ignored.
     *
     * @param bundle the resource bundle object.
     * @see ResourceBundle
     */
    public void addBundle(ResourceBundle bundle) {
        try {
            if (bundle != null) {
                bundles.add(bundle);
            }
        } catch (final MissingResourceException e) {
            throw e;
        }
    }

    /**
     * Retrieves a localized string, searching the most recently added bundle first.
     *
     * @param key the unique identifying string
     * @return the localized string; if not found, the delegate's string when delegating, else the key.
     * @see ResourceBundle#getString(String)
     */
    public String getString(String key) {
        // Example: if bundles A and then B both define a key, B's value is returned. A bundle that
        // lacks the key throws, and the loop moves on to the one added before it.
        for (int i = bundles.size() - 1; i >= 0; i--) {
            try {
                return ((ResourceBundle)bundles.get(i)).getString(key);
            } catch (final MissingResourceException e) {
                // try the next bundle
            }
        }
        try {
            // With delegating off, a missing key comes back unchanged; for example "ok.label"
            // returns "ok.label".
            return (delegating ? GuiContext.getInstance().getString(key) :
                key);
        } catch (final MissingResourceException e) {
            throw e;
        }
    }

    boolean isDelegating() {
        return delegating;
    }

    void setDelegating(boolean useGuiStrings) {
        this.delegating = useGuiStrings;
    }
    
}
