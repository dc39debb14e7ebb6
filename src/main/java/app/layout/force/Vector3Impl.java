/*
 * The plain Vector3; it starts at (0, 0, 0).
 */
package app.layout.force;

/**
 * Holds x, y and z as plain double fields without checks, so NaN or infinite components pass
 * through unchanged. The force layout reuses instances as accumulators: ForceLookupBase clears one
 * part vector before each force and adds every result into out.
 */
class Vector3Impl implements Vector3 {

    private double x;

    private double y;

    private double z;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void clear() {
        x = y = z = 0;
    }

    public void set(Vector3Position v) {
        x = v.getX();
        y = v.getY();
        z = v.getZ();
    }

    public void add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(double z) {
        this.z = z;
    }
}
