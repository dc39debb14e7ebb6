/*
 * A read-only point or vector in three dimensions.
 */
package app.layout.force;

public interface Vector3Position {

    double getX();

    double getY();

    double getZ();
}
