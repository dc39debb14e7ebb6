/*
 * The drag on z scaled by the layout's global damping.
 */
package app.layout.force;

class DampedDragForce extends DragForce {

    public Vector3Position computeForce(LayoutVertex vertex, LayoutConfig config, Vector3 out) {
        super.computeForce(vertex, config, out);
        out.setZ(out.getZ() * config.getDamping());
        return out;
    }
}
