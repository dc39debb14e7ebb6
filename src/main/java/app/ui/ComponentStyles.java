/*
 * Look of the editors' components: a combo box shows all its choices without scrolling.
 */
package app.ui;

import javax.swing.JComboBox;

final class ComponentStyles {
    private ComponentStyles() {
    }

    static void styleComboBox(JComboBox box) {
        box.setMaximumRowCount(Math.max(box.getMaximumRowCount(), box.getItemCount()));
    }
}
