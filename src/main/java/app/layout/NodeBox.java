/*
 * The layout of a node: the box it occupies. Moving the box moves the node.
 */
package app.layout;

/**
 * x and y are the top-left corner. setSize keeps that corner, so the centre moves by half the size
 * change: widening from 30 to 40 shifts the centre x by 5. setLocation moves the box without
 * resizing it.
 */
public class NodeBox {

    private double x;

    private double y;

    private double width;

    private double height;

    public NodeBox(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getCenterX() {
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
