/*
 * Applies drag along z only: out.z becomes minus the vertex's z position times the drag
 * coefficient raised to the exponent. create returns a DampedDragForce when global damping is on.
 */
package app.layout.force;

class DragForce implements ForceCalculator
{

  public static DragForce create (boolean globalDamping) {
    if (globalDamping) {
      return new DampedDragForce();
    }
    else return new DragForce();
  }

  private int exponent = 1;

  public Vector3Position computeForce (LayoutVertex forceNode, LayoutConfig config, Vector3 out) {
    final double speed = - forceNode.getPosition ().getZ ();
    final double drag =  ForceMath.applyExponent (config.getDragCoefficient(), exponent);
    // Only z is written; out's x and y keep whatever the caller left there.
    out.setZ  (speed * drag);
    return out;
  }
  public void setExponent(int x) {  exponent = x ; }
  public int getExponent() {  return exponent ; }
}
