/*
 * Computes a spring force on a vertex from its incident edges, using each edge's weight from
 * LayoutState as the rest length and the exponent to choose the force law. Self loops and nearly
 * coincident endpoints are skipped.
 */
package app.layout.force;

import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;

/**
 *  calculate the elastic (spring) forces
 */


class AttractiveForce implements ForceCalculator
{
  private int exponent = 1;
  public  int getExponent () {
    return exponent;
  }
  public void setExponent (int power) {
    this.exponent = power;
  }
  public Vector3Position computeForce (LayoutVertex forceNode, LayoutConfig config, Vector3 out) {
    final GraphNode node = forceNode.getNode ();
    final Vector3Position p1 = forceNode.getPosition ();
    out.clear ();
    EdgeCursor it = node.edges ();
    while (it.ok ()) {
      GraphEdge edge = it.edge ();
      GraphNode otherNode = edge.getOtherNode (node);
      // ignore selfloops...
      do {
        if (otherNode == node) {
          break;
        }
        LayoutState state = config.getState ();
        LayoutVertex vertex = state.getVertex(otherNode);
        EdgeInfo edgeInfo  = state.getEdgeInfo(edge);
        double restLength = edgeInfo.getWeight();

        final Vector3Position p2 = vertex.getPosition ();

        final double deltaX = p2.getX () - p1.getX ();
        final double deltaY = p2.getY () - p1.getY ();
        final double deltaZ = p2.getZ () - p1.getZ ();

        final double distance = Math.sqrt (deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

        // ignore small correction forces
        if (distance < 0.001) {
          break;
        }
        double restLengthFactor;

        // A zero rest length is replaced by 0.001 so the divisions below stay finite.
        if (restLength == 0.0) restLength = 0.001;

        // For delta (30,40), distance 50 and rest length 10: exponent 1 gives factor 0.1 and
        // vector (3,4); exponent 2 gives 50/100 = 0.5 and vector (15,20).
        switch (exponent) {
        // F = d^2 / L^2
        case 2:
          restLengthFactor = distance / (restLength * restLength);
          break;
        case 1: // F  = d * (1/L)
         restLengthFactor = 1 / restLength;
          break;
        default:
          final double ratio = distance / restLength;
          restLengthFactor = ForceMath.applyExponent (ratio, exponent) / distance;
        }

        out.add(restLengthFactor * deltaX,
                restLengthFactor * deltaY,
                restLengthFactor * deltaZ);
      }
      while (false);
      it.next();
    }
    return out;
  }
}
