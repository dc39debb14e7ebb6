/*
 * A changeable three-dimensional vector.
 */
package app.layout.force;

/**
 * Extends the read-only position with in-place changes: clear zeroes it, set copies another
 * position, add sums componentwise.
 */
public interface Vector3 extends Vector3Position {

    void clear();

    void set(Vector3Position v);

    void add(double x, double y, double z);

    void setX(double x);

    void setY(double y);

    void setZ(double z);
}
