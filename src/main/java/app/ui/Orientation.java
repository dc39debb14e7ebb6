/*
 * Two identity-compared constants; the private constructor keeps them the only instances.
 */
package app.ui;

final class Orientation {
    public static final Orientation HORIZONTAL = new Orientation();
    public static final Orientation VERTICAL = new Orientation();

    private Orientation() {
    }
}
