/*
 * Computes a padded extent and center for the graph's nodes by widening the graph's bounds
 * rectangle with the metrics' left, right, top and bottom spacing, and builds a NodeGrid over the
 * nodes. applyLayout later moves the grid's cells through NodeMover by the offset between the
 * metrics' grid center and that padded center. The bounds are fixed at construction, while the
 * spacing is read again when the layout is applied.
 */
package app.layout.force;

import app.geom.Point;
import app.layout.NodeMover;
import app.layout.LayoutGraph;
import app.layout.grid.HorizontalSpacing;
import app.layout.grid.VerticalSpacing;
import app.lookup.NodeGrid;
import java.awt.Rectangle;

/**
 * Auxiliary structure holding the global grid/bounds info of the nodes.
 */

class NodeBounds
{
  private final LayoutMetrics metrics;
  private final LayoutGraph graph;

  private final NodeGrid grid;
  private final double width;
  private final double height;

  private final Point center;

  NodeBounds (LayoutMetrics metrics, LayoutGraph graph) {
    this.graph = graph;
    this.metrics = metrics;
    this.grid = new NodeGrid (graph.nodes ());

    final Rectangle nodeCellBounds = graph.getBounds ();

    final HorizontalSpacing horizontal = metrics.getHorizontal ();
    final VerticalSpacing vertical = metrics.getVertical ();

    // With bounds x from 0 to 100, left 10 and right 20, minX is -10, maxX is 120, width is 130
    // and center x is 55.
    final double minX = nodeCellBounds.getMinX () - horizontal.getLeft ();
    final double maxX = nodeCellBounds.getMaxX () + horizontal.getRight ();

    this.width = maxX - minX;

    final double minY = nodeCellBounds.getMinY () - vertical.getTop ();
    final double maxY = nodeCellBounds.getMaxY () + vertical.getBottom ();

    this.height = maxY - minY;

    // The center is the midpoint of the padded box, so uneven padding moves it away from the raw
    // bounds center.
    this.center = new Point( (maxX + minX) / 2, (maxY + minY) / 2);
  }

  public int getGridWidth() { return metrics.getHorizontal().getColumns(); }
  public int getGridHeight() { return metrics.getVertical().getRows(); }
  public double getWidth () { return width; }
  public double getHeight () { return height; }

  public void applyLayout () {

    final HorizontalSpacing horizontal = metrics.getHorizontal ();
    final VerticalSpacing vertical = metrics.getVertical ();

    // shift the nodes by the offset between the grid center and the center of the bounds
    final Point gridCenter = new Point (
                                        (horizontal.getX () + horizontal.getWidth () / 2.0),
                                        (vertical.getY () + vertical.getHeight () / 2.0));

    // The offset is gridCenter minus center; a grid at x 0 with width 200 has center 100, so with
    // center x 55 the nodes move by 45.
    NodeMover.apply (graph, grid.getCells (),
                        gridCenter.x - center.x, gridCenter.y - center.y);
  }

}
