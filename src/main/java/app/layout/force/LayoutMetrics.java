/*
 * The grid a layout result is centred on: its horizontal and vertical extent and padding.
 */
package app.layout.force;

import app.layout.grid.HorizontalSpacing;
import app.layout.grid.VerticalSpacing;

class LayoutMetrics {

    private final HorizontalSpacing horizontal;

    private final VerticalSpacing vertical;

    LayoutMetrics(HorizontalSpacing horizontal, VerticalSpacing vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    HorizontalSpacing getHorizontal() {
        return horizontal;
    }

    VerticalSpacing getVertical() {
        return vertical;
    }
}
