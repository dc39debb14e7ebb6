/*
 * A force that is the sum of the ForceCalculators getForces gives for a vertex.
 */
package app.layout.force;

import java.util.List;

abstract class ForceLookupBase implements ForceCalculator {

    protected abstract List getForces(LayoutVertex vertex, LayoutConfig config);

    public Vector3Position computeForce(LayoutVertex vertex, LayoutConfig config, Vector3 out) {
        Vector3 part = new Vector3Impl();
        out.clear();
        for (Object force : getForces(vertex, config)) {
            part.clear();
            Vector3Position p = ((ForceCalculator) force).computeForce(vertex, config, part);
            out.add(p.getX(), p.getY(), p.getZ());
        }
        return out;
    }
}
