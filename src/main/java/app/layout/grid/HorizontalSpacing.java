/*
 * The horizontal axis of a layout grid: where it starts, its width, its column count and the
 * padding left and right of the content.
 */
package app.layout.grid;

public class HorizontalSpacing {

    private final double x;

    private final double width;

    private final int columns;

    private final double left;

    private final double right;

    public HorizontalSpacing(double x, double width, int columns, double left, double right) {
        this.x = x;
        this.width = width;
        this.columns = columns;
        this.left = left;
        this.right = right;
    }

    public double getX() {
        return x;
    }

    public double getWidth() {
        return width;
    }

    public int getColumns() {
        return columns;
    }

    public double getLeft() {
        return left;
    }

    public double getRight() {
        return right;
    }
}
