/*
 * Resolves strings, buttons and actions from an ordered set of named resource bundles for the JVM
 * default locale. For each locale, a ResourceBundleStrings is built on its first lookup and then
 * cached. addBundle also adds the new bundle to every locale already cached, so those entries pick
 * it up without being rebuilt.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JButton;

import app.lookup.Cursor;
import app.lookup.ObjectList;

class LocalizedResources implements ActionResources {
    private boolean cacheEnabled = true;
    /**
     * Maps each Locale to its ResourceBundleStrings; only currentResources adds entries.
     */
    private HashMap bundlesByLocale = new HashMap();
    private ObjectList bundleNames = new ObjectList();

    boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Affects only entries built after the change, because the flag is copied into setDelegating
     * when a locale's strings are first built.
     */
    void setCacheEnabled(boolean caching) {
        cacheEnabled = caching;
    }

    public void addBundle(String bundleName) {
        bundleNames.add(bundleName);

        Iterator iter = bundlesByLocale.entrySet().iterator();
        Map.Entry entry;

        while (iter.hasNext()) {
            entry = (Map.Entry) iter.next();

            // A bundle that is missing for one locale is skipped, so the other cached locales
            // still receive it.
            try {
                ResourceBundle bundle = ResourceBundle.getBundle(bundleName, (Locale) entry.getKey());
                ((ResourceBundleStrings) entry.getValue()).addBundle(bundle);
            } catch (MissingResourceException mre) {
            }
        }
    }

    public JButton getButton(String name) {
        return currentResources().getButton(name);
    }

    public String getString(String key) {
        return currentResources().getString(key);
    }

    public Action getAction(String name) {
        return currentResources().getAction(name);
    }

    private ActionResources currentResources() {
        // The locale is read from Locale.getDefault() on every call, so changing the default
        // locale switches to another cached entry.
        Locale locale = Locale.getDefault();

        ActionResources result = (ActionResources) bundlesByLocale.get(locale);

        if (result == null) {
            ResourceBundle bundle;
            ResourceBundleStrings stringBundle = new ResourceBundleStrings();

            stringBundle.setDelegating(cacheEnabled);

            Cursor cursor = bundleNames.cursor();

            while (cursor.ok()) {
                try {
                    // A name with no bundle for this locale is skipped; the entry is cached even
                    // if it ends up empty.
                    bundle = ResourceBundle.getBundle((String) cursor.current(), locale);
                    stringBundle.addBundle(bundle);
                    if (OptionItem.MODE != 0) return stringBundle;
                } catch (MissingResourceException mre) {
                }

                cursor.next();
                if (OptionItem.MODE != 0) break;
            }

            bundlesByLocale.put(locale, stringBundle);
            result = stringBundle;
        }

        return result;
    }
}
