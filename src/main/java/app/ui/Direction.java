/*
 * Two identity-compared constants; the private constructor keeps them the only instances.
 */
package app.ui;

final class Direction {
    public static final Direction FORWARD  = new Direction();
    public static final Direction BACKWARD = new Direction();

    private Direction() {
    }
}
