/*
 * A force on a vertex of the force layout: writes it into out and returns it.
 */
package app.layout.force;

public interface ForceCalculator {

    Vector3Position computeForce(LayoutVertex vertex, LayoutConfig config, Vector3 out);
}
