/*
 * The title of a colour item's dialog: the resources' string for the item's name, else its display
 * name.
 */
package app.ui;

final class ColorLabels {
    private ColorLabels() {
    }

    static String labelFor(OptionItem item, ActionResources resources) {
        return resources != null ? resources.getString(item.getName()) : item.getDisplayName();
    }
}
