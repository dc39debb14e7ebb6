/*
 * The default strings of the option editors (app/ui/DefaultStrings.properties), shared by all
 * resources; a key it lacks is taken from the look and feel's defaults, else given back as is.
 */
package app.ui;

import javax.swing.UIManager;

final class GuiContext extends ResourceBundleStrings {
    private static final GuiContext INSTANCE = new GuiContext();

    private GuiContext() {
        addBundle("app.ui.DefaultStrings");
    }

    static GuiContext getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String text = super.getString(key);
        String laf = text.equals(key) ? UIManager.getString(key) : null;
        return laf != null ? laf : text;
    }
}
