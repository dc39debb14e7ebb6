/*
 * Immutable segment record holding height, offset and visibility; start goes to ShapeBase along
 * with a null.
 */
package app.nodeport;

final class SegmentShape extends ShapeBase {
  final double height;
  final double offset;

  final boolean visible;

  public SegmentShape(double start, double height, double offset, boolean visible) {
    super(start, null);
    this.height = height;
    this.offset = offset;
    this.visible = visible;
  }
}
