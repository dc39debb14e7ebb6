/*
 * Reports a component's preferred width. The private constructor leaves the marker-taking
 * constructor as the only way to create one.
 */
package app.ui;

import java.awt.Component;

final class PreferredWidthMeasurer implements WidthMeasure {
    private PreferredWidthMeasurer() {
    }

    public int getWidth(Component component) {
        return component.getPreferredSize().width;
    }

    PreferredWidthMeasurer(PlaceholderHolder marker) {
        this();
    }
}
