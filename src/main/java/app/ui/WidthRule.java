/*
 * Measures a component by the width it was laid out with.
 */
package app.ui;

import java.awt.Component;

final class WidthRule implements WidthMeasure {
    WidthRule(PlaceholderHolder marker) {
    }

    public int getWidth(Component c) {
        return c.getWidth();
    }
}
