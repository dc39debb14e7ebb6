/*
 * Draws a small preview of a figure inside an icon. The constructor builds a private figure from
 * the given one: two movable dummy nodes are connected in a ViewGraph model, and the figure
 * gets two points placed at anchor positions. Painting works on a copy of the Graphics, with
 * antialiasing and stroke hints set, and draws optional round markers on the points underneath the
 * figure itself. The visible flag hides only those markers; the figure is always painted.
 */
package app.ui;

import app.geom.Point;
import app.lookup.GraphNode;
import app.nodeport.ViewGraph;
import app.nodeport.EdgeVisual;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;

public class PointMarkerIcon implements Icon {
  private EdgeVisual figure;
  private boolean visible;
  private final int height;
  private final int width;

  public PointMarkerIcon(EdgeVisual figure, int width, int height) {
    this.width = width;
    this.height = height;
    visible = true;
    buildFigure(figure);
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Head and tail are first set to the origin and the figure is finished, and only then are the
   * anchor points added. The nodes are placed 3 pixels in from the left and right edges, at the
   * heights of the anchors. For a 40 by 20 icon this gives head (20, 16) and tail (20, 4), with p1
   * at (3, 16) and p2 at (37, 4).
   */
  private void buildFigure(EdgeVisual ref) {
    // create a figure model
    ViewGraph model = new ViewGraph();
    // add two dummy nodes
    GraphNode p1 = model.createNode();
    GraphNode p2 = model.createNode();
    figure = model.getEdgePath(model.connect(p1, p2, ref));
    figure.setTargetOffset(new Point(0, 0));
    figure.setSourceOffset(new Point(0, 0));
    figure.clearPoints();
    // create the head and tail
    Point head = createTopAnchor(figure, width, height);
    Point tail = createBottomAnchor(figure, width, height);
    figure.addPoint(head.getX(), head.getY());
    figure.addPoint(tail.getX(), tail.getY());
    // place the vertices to appropriate positions
    model.getNodeBox(p1).setSize(1, 1);
    model.getNodeBox(p1).setLocation(3 - 0.5, head.getY() - 0.5);
    model.getNodeBox(p2).setSize(1, 1);
    model.getNodeBox(p2).setLocation(width - 3 - 0.5, tail.getY() - 0.5);
  }

  /**
   * By default this sits at mid-width and 80% of the height; subclasses may override it, and the
   * reference figure is passed along for that purpose.
   */
  protected Point createTopAnchor(EdgeVisual reference, int width, int height) {
    return new Point(0.5 * width, 0.8 * height);
  }

  protected Point createBottomAnchor(EdgeVisual reference, int width, int height) {
    return new Point(0.5 * width, 0.2 * height);
  }

  public int getIconHeight() {
    return height;
  }

  public int getIconWidth() {
    return width;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Working on a copy means the hints and the translation never leak into the caller's Graphics,
    // and dispose releases that copy.
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
    g2.translate(x, y);
    paintFigure(figure, g2);
    g2.dispose();
  }

  protected void paintFigure(EdgeVisual figure, Graphics2D g2) {
    // The markers go first so that the figure paints over them.
    paintPoints(figure, g2);
    figure.paint(g2);
  }

  private void paintPoints(EdgeVisual figure, Graphics2D g2) {
    if (isVisible() && figure.pointCount() > 0) {
      Ellipse2D shape = new Ellipse2D.Double();
      for (int i = 0; i < figure.pointCount(); i++) {
        Point v = figure.getPoint(i);
        g2.setColor(Color.green);
        // Each marker is a 6 by 6 circle centred on its vertex, filled green with a dark grey
        // outline.
        shape.setFrame(v.getX() - 3, v.getY() - 3, 6, 6);
        g2.fill(shape);
        g2.setColor(Color.darkGray);
        g2.draw(shape);
      }
    }
  }
}
