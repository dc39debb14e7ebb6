/*
 * Sets a text component's font by name, keeping the style and size of its base font; any value
 * that is not a name restores the base font.
 */
package app.ui;

import java.awt.Font;

import javax.swing.text.JTextComponent;

final class FontUpdater {
    private FontUpdater() {
    }

    static void apply(JTextComponent component, Object name, Font base) {
        component.setFont(name instanceof String ? new Font((String) name, base.getStyle(), base.getSize()) : base);
    }
}
