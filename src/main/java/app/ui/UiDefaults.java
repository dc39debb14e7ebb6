/*
 * Look-and-feel values for the editors; getBackground is the background of an undefined value.
 */
package app.ui;

import java.awt.Color;

import javax.swing.UIManager;

final class UiDefaults {
    private UiDefaults() {
    }

    static Color getColor(String key) {
        return UIManager.getColor(key);
    }

    static Color getBackground() {
        return UIManager.getColor("textHighlight");
    }

    /**
     * The size of the named font.
     */
    static float getNumber(String key) {
        return UIManager.getFont(key).getSize2D();
    }
}
