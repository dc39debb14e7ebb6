/*
 * Represents one graph node inside the force layout, holding its center position, box size,
 * derived radius, damping, force vector and a small state code. Every position change goes through
 * setPosition or setX/setY/setZ. These first adjust the layout's running linear and squared
 * coordinate totals by the delta, then report old and new coordinates through onNodeMoved, which
 * keeps those totals in step with the positions. The constructor reads the node's box from the
 * layout graph and centers the vertex on it, so onNodeMoved already fires during construction,
 * before mass, weight and parent are set.
 */
package app.layout.force;

import app.layout.NodeBox;
import app.lookup.GraphNode;

public class ForceNode implements LayoutVertex
{
  private Vector3 position;
  private double weight;
  private double width;
  private double height;
  private double damping;
  private Vector3 force;
  private GraphNode node;
  private ForceLayout forceLayout;
  private double mass;
  private double radius;
  private LayoutVertex parent;
  /**
   * MOVING and PINNED are bit flags that setLocked and setPinned combine with OR and AND-NOT,
   * while setHidden and setRemoved assign a whole code and drop any flags. HIDDEN and REMOVED are
   * bits of their own, so flags set later do not turn one into the other.
   */
  private static final short NORMAL  = 0;
  private static final short MOVING  = 1;
  private static final short PINNED   = 2;
  /**
   * FIXED is 3, the value reached when both the MOVING and PINNED bits are set.
   */
  private static final short FIXED   = ForceNode.MOVING | ForceNode.PINNED;
  private static final short HIDDEN  = 4;
  private static final short REMOVED = 8;
  private short state;

  public boolean hasParent() {
    return parent != null;
  }

  /**
   * Compares the whole code, so only the exact combination counts: setLocked(true) then
   * setPinned(true) gives 1|2 = 3 and returns true.
   */
  public boolean isFixed () { return  state == FIXED; }
  public boolean isPinned () { return (state & PINNED) != 0; }
  public void setPinned(boolean pin) {
    if (pin) {
      state |= PINNED;
    }
    else {
      // Clears only the PINNED bit, so a FIXED node (3) becomes MOVING (3 & ~2 = 1).
      state &= ~PINNED;
    }
  }

  public void setParent(LayoutVertex parent) {
    this.parent = parent;
  }

  /**
   * A node that is only pinned (2) is not reported as moving; locked alone (1) or locked plus
   * pinned (3) is.
   */
  public boolean isMoving () {
    return state == MOVING || state == FIXED;
  }

  public LayoutVertex getParent() {
    return parent;
  }

  public boolean isHidden() {
    return (state & HIDDEN) != 0;
  }

  public boolean isRemoved() {
    return (state & REMOVED) != 0;
  }

  public void setRemoved() {
    state = REMOVED;
  }

  public void setHidden() {
    state = HIDDEN;
  }

  public void setLocked(boolean locked) {
    if (locked) {
      state |= MOVING;
    } else {
      state &= ~MOVING;
    }
  }

  /**
   * Sizes the vertex from its NodeBox, then places its center at the box corner plus half the
   * size, with z reset to 0; a box at (10,20) sized 40x30 gives center (30,35).
   */
  public void initPosition() {
    NodeBox box = ForceLayout.getGraph(forceLayout).getNodeBox (node);
    setSize (box.getWidth(), box.getHeight());

    setPosition(box.getX() + box.getWidth()/2.0, box.getY() + box.getHeight()/2.0, 0);
  }

  ForceNode (ForceLayout forceLayout, GraphNode node) {
    this.forceLayout = forceLayout;
    this.position = new Vector3Impl();
    this.damping = 0.9;
    this.force = new Vector3Impl();
    this.state = ForceNode.NORMAL;
    this.node = node;
    initPosition();
  }

  public void setSize (double width, double height) {
    this.width = width;
    this.height = height;
    updateRadius();
  }

  /**
   * Radius is half the mean of width and height; 40x30 gives (40+30)/4 = 17.5.
   */
  private void updateRadius() {
    radius = (width + height) / 4;
  }
  /**
   * Recomputes the radius from the current size, replacing any value given through setRadius.
   */
  public void refreshRadius () {
    updateRadius();
  }

  /**
   * Moves the layout's linear total by newX - oldX and its squared total by newX² - oldX²; going
   * from 2 to 5 adds 3 and 21.
   */
  private void shiftXEnergy(double oldX, double newX) {
    ForceLayout.getLinearEnergy(forceLayout).setX(ForceLayout.getLinearEnergy(forceLayout).getX() -oldX + newX);
    ForceLayout.getSquaredEnergy(forceLayout).setX (ForceLayout.getSquaredEnergy(forceLayout).getX () + (newX * newX - oldX * oldX));
  }

  private void shiftYEnergy(double oldY, double newY) {
    ForceLayout.getLinearEnergy(forceLayout).setY (ForceLayout.getLinearEnergy(forceLayout).getY ()  -oldY + newY);
    ForceLayout.getSquaredEnergy(forceLayout).setY  (ForceLayout.getSquaredEnergy(forceLayout).getY() + (newY * newY - oldY * oldY));
  }

  private void shiftZEnergy(double oldZ, double newZ) {
    ForceLayout.getLinearEnergy(forceLayout).setZ (ForceLayout.getLinearEnergy(forceLayout).getZ ()  -oldZ + newZ);
    ForceLayout.getSquaredEnergy(forceLayout).setZ  (ForceLayout.getSquaredEnergy(forceLayout).getZ() + (newZ * newZ - oldZ * oldZ));
  }

  /**
   * The old coordinates are captured first so onNodeMoved can receive both old and new triples.
   */
  public void setPosition (double x, double y, double z) {
    double oldX = position.getX ();
    double oldY = position.getY ();
    double oldZ = position.getZ ();
    // Each shift must run before its matching set, because it reads the current coordinate as the
    // old value.
    shiftXEnergy (position.getX (), x);
    position.setX (x);
    shiftYEnergy (position.getY (), y);
    position.setY (y);
    shiftZEnergy (position.getZ (), z);
    position.setZ (z);

    forceLayout.onNodeMoved (this, oldX, oldY, oldZ, x, y, z);
  }
  public void setPosition2 (Vector3Position v) {
    setPosition (v.getX (), v.getY (), v.getZ ())
      ;
  }
  /**
   * Only x is shifted; y and z are passed to onNodeMoved unchanged as both old and new values.
   */
  public void setX (double x) {
    double oldX = position.getX ();
    shiftXEnergy (oldX, x);
    position.setX (x);
    forceLayout.onNodeMoved (this, oldX, position.getY (), position.getZ (),
                             x, position.getY (), position.getZ ());
  }
  public void setY (double y) {
    double oldY = position.getY ();
    shiftYEnergy (oldY, y);
    position.setY (y);
    forceLayout.onNodeMoved (this, position.getX (), oldY, position.getZ (),
                             position.getX (), y, position.getZ ());
  }

  public void setZ (double z) {
    double oldZ =  position.getZ ();
    shiftZEnergy (oldZ, z);
    position.setZ (z);
    forceLayout.onNodeMoved (this, position.getX (), position.getY (), oldZ,
                             position.getX (), position.getY (), z);
  }

  public Vector3Position getPosition() { return position; }
  public double getX() { return position.getX();  }
  public double getY() { return  position.getY(); }
  public double getZ() { return  position.getZ(); }
  public double getHeight() { return height; }
  public double getWidth() { return width; }
  public double getDamping() { return damping; }

  /**
   * The damping delta also goes into the layout's linear and squared energy totals, and
   * onDampingChanged fires; going from 0.9 to 0.5 adds -0.4 and 0.25 - 0.81 = -0.56.
   */
  public void setDamping (double damping) {
    applyDampingChange (this.damping, damping);
    this.damping = damping;
  }
  private void applyDampingChange (double oldD, double newD) {
    ForceLayout.addDampingSum (forceLayout, (newD - oldD));
    ForceLayout.addDampingSquares (forceLayout, (newD * newD -  oldD * oldD));
    ForceLayout.onDampingChanged (forceLayout);
  }
  public void clearForce() { force.clear(); }

  /**
   * Returns the live force vector, so callers that write into it change this node's force.
   */
  public Vector3Position  getForce () { return force; }

  public void setForce (Vector3Position v) {
    force.set (v);
  }

  /**
   * Translates the position by the given vector and leaves the stored force unchanged; because it
   * goes through setPosition, the energy totals and onNodeMoved are updated too.
   */
  public void addForce (Vector3Position vector) {
    setPosition(vector.getX()+position.getX(), vector.getY()+position.getY(),
                vector.getZ()+position.getZ());
  }
  public void setPosition(Vector3Position p) {  setPosition(p.getX(), p.getY(), p.getZ()); }

  public GraphNode getNode() {
    return node;
  }

  public void setWeight (double v) {
    this.weight = v;
  }

  public double getWeight () {
    return weight;
  }

  public double getRadius() {
    return radius;
  }

  public void setMass (double mass) {
    this.mass = mass;
  }

  public double getMass () {
    return mass;
  }

  public void setRadius(double v) {
    radius = v;
  }

  /**
   * Edges are measured from the center; x 30 and width 40 give left 10 and right 50.
   */
  public double getLeft() {
    return getX() - width / 2;
  }

  public double getRight() {
    return getX() + width / 2;
  }

  public double getTop () {
    return getY() - height / 2;
  }

  public double getBottom () {
    return getY() + height / 2;
  }

  Vector3 getForceRef () {
    return force;
  }
}
