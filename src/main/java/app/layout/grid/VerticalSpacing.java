/*
 * The vertical axis of a layout grid: where it starts, its height, its row count and the
 * padding above and below the content.
 */
package app.layout.grid;

public class VerticalSpacing {

    private final double y;

    private final double height;

    private final int rows;

    private final double top;

    private final double bottom;

    public VerticalSpacing(double y, double height, int rows, double top, double bottom) {
        this.y = y;
        this.height = height;
        this.rows = rows;
        this.top = top;
        this.bottom = bottom;
    }

    public double getY() {
        return y;
    }

    public double getHeight() {
        return height;
    }

    public int getRows() {
        return rows;
    }

    public double getTop() {
        return top;
    }

    public double getBottom() {
        return bottom;
    }
}
