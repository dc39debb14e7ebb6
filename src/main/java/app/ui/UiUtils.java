/*
 * Prepares components for table cells: fields without a border, and a cell's font and enabled state
 * from the row's editor. (The cell editors' accessor constructors also take it as a marker, passed
 * as null.)
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

final class UiUtils {
    private UiUtils() {
    }

    static void configure(JTextField field) {
        field.setBorder(BorderFactory.createEmptyBorder());
    }

    static void configure(ItemEditor editor, Component component, Font font) {
        component.setFont(font);
        component.setEnabled(editor.isEnabled());
    }
}
