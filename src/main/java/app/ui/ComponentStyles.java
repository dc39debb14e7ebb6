/*
 * Look of the editors' components: a combo box shows all its choices without scrolling.
 */
package app.ui;

import javax.swing.JComboBox;

final class ComponentStyles {
    private ComponentStyles() {
    }

    /**
     * The item attribute with a fixed text that a table cell shows for the value.
     */
    static final String DISPLAY_TEXT_KEY = "ComponentStyles.displayText";

    static void styleComboBox(JComboBox box) {
        box.setMaximumRowCount(Math.max(box.getMaximumRowCount(), box.getItemCount()));
    }
}
