/*
 * Reports a component's preferred width. The private constructor leaves the marker-taking
 * constructor as the only way to create one.
 */
package app.ui;

import java.awt.Component;

final class PreferredWidthMeasurer implements WidthMeasurer {
    private PreferredWidthMeasurer() {
    }

    public int getPreferredWidth(Component component) {
        return component.getPreferredSize().width;
    }

    PreferredWidthMeasurer(ConstructorMarker marker) {
        this();
    }
}
