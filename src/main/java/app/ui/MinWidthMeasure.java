/*
 * The holder constructor ignores its argument; both constructors yield the same stateless measure.
 */
package app.ui;

import java.awt.Component;

/**
 * Measures a component by its minimum width.
 */
final class MinWidthMeasure
        implements WidthMeasure {
    private MinWidthMeasure() {
    }

    public int getWidth(Component c) {
        return c.getMinimumSize().width;
    }

    MinWidthMeasure(PlaceholderHolder holder) {
        this();
    }
}
