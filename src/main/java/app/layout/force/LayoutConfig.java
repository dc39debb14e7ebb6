/*
 * The settings a force reads: the layout state, the drag coefficient and the global damping
 * (the mean damping of the vertices).
 */
package app.layout.force;

public interface LayoutConfig {

    LayoutState getState();

    double getDragCoefficient();

    double getDamping();
}
