/*
 * The edge visual of the view graph: the layout of its edge (bends and port offsets, as an
 * EdgePath) and how the edge is drawn: line kind, colour, line style, arrows, reversed rendering.
 */
package app.nodeport;

import app.geom.GeometryUtil;
import app.geom.Point;
import app.layout.EdgePath;
import app.lookup.GraphEdge;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class EdgeVisual extends EdgePath {

    private GraphEdge model;

    private Color fill = Color.black;

    private ArrowShape sourceArrow = ArrowShape.NONE;

    private ArrowShape targetArrow = ArrowShape.NONE;

    private Stroke lineStyle = LineStyles.create(1, (byte) 0);

    private boolean reversed;

    public void attach(GraphEdge edge) {
        model = edge;
    }

    public void release() {
        model = null;
    }

    public GraphEdge getModel() {
        return model;
    }

    /**
     * Makes this the visual of the view graph's edge in place of its former one, which is released.
     */
    public void install(GraphEdge edge) {
        ViewEdge view = (ViewEdge) edge;
        if (view.owner != null) {
            view.owner.release();
        }
        view.owner = this;
        attach(edge);
    }

    ViewGraph getGraph() {
        return model == null ? null : (ViewGraph) model.getGraph();
    }

    /**
     * A visual of the same kind and look, with the same bends and ports, attached to no edge.
     */
    public EdgeVisual copy() {
        EdgeVisual copy = create();
        copy.fill = fill;
        copy.sourceArrow = sourceArrow;
        copy.targetArrow = targetArrow;
        copy.lineStyle = lineStyle;
        copy.reversed = reversed;
        copy.setSourceOffset(getSourceOffset());
        copy.setTargetOffset(getTargetOffset());
        for (int i = 0; i < pointCount(); i++) {
            copy.addPoint(getPoint(i).x, getPoint(i).y);
        }
        return copy;
    }

    /**
     * A new visual of this kind with this kind's own settings.
     */
    protected abstract EdgeVisual create();

    public Color getFill() {
        return fill;
    }

    public ArrowShape getSourceArrow() {
        return sourceArrow;
    }

    public ArrowShape getTargetArrow() {
        return targetArrow;
    }

    public Stroke getLineStyle() {
        return lineStyle;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setFill(Color fill) {
        this.fill = fill;
    }

    public void setSourceArrow(ArrowShape arrow) {
        sourceArrow = arrow;
    }

    public void setTargetArrow(ArrowShape arrow) {
        targetArrow = arrow;
    }

    public void setLineStyle(Stroke style) {
        lineStyle = style;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * The route in world coordinates; empty while the visual belongs to no view graph.
     */
    public GeneralPath getPath() {
        GeneralPath path = new GeneralPath();
        ViewGraph graph = getGraph();
        if (graph != null) {
            Point tail = graph.getSourcePoint(model);
            Point head = graph.getTargetPoint(model);
            route(graph, path, new Point2D.Double(tail.x, tail.y), new Point2D.Double(head.x, head.y));
        }
        return path;
    }

    /**
     * Fills path with the shape of this kind from tail through the bends to head, cut at the
     * borders of the end nodes.
     */
    void route(ViewGraph graph, GeneralPath path, Point2D tail, Point2D head) {
        List<Point2D> points = new ArrayList<>();
        points.add(tail);
        for (int i = 0; i < pointCount(); i++) {
            points.add(new Point2D.Double(getPoint(i).x, getPoint(i).y));
        }
        points.add(head);
        shape(path, points);
        PathUtil.adjust(this, path);
    }

    /**
     * The shape of this kind through the points: straight segments here.
     */
    void shape(GeneralPath path, List<Point2D> points) {
        path.append(PathUtil.polyline(points), false);
    }

    /**
     * Draws the route in the line colour and style, ended by the arrows, which point out of the
     * line and touch the ends of the route.
     */
    public void paint(Graphics2D g) {
        List<Point2D> points = PathUtil.points(getPath());
        if (points.size() < 2) {
            return;
        }
        Point2D tail = points.get(0);
        Point2D head = points.get(points.size() - 1);
        PathUtil.trim(points, sourceArrow.getExtent() + sourceArrow.getPadding());
        Point2D tailBase = points.get(0);
        Collections.reverse(points);
        PathUtil.trim(points, targetArrow.getExtent() + targetArrow.getPadding());
        Point2D headBase = points.get(0);
        if (!reversed) {
            Collections.reverse(points);
        }
        Color color = g.getColor();
        Stroke stroke = g.getStroke();
        g.setColor(fill);
        g.setStroke(lineStyle);
        g.draw(PathUtil.polyline(points));
        g.setStroke(new BasicStroke(1));
        paintArrow(g, sourceArrow, tailBase, tail);
        paintArrow(g, targetArrow, headBase, head);
        g.setColor(color);
        g.setStroke(stroke);
    }

    private static void paintArrow(Graphics2D g, ArrowShape arrow, Point2D base, Point2D tip) {
        double d = base.distance(tip);
        if (d == 0) {
            return;
        }
        double dx = (tip.getX() - base.getX()) / d;
        double dy = (tip.getY() - base.getY()) / d;
        AffineTransform t = AffineTransform.getTranslateInstance(tip.getX() - dx * arrow.getExtent(), tip.getY() - dy * arrow.getExtent());
        t.rotate(dx, dy);
        arrow.paint(g, t);
    }

    /**
     * Adds the area the visual paints to r.
     */
    public void accumulate(Rectangle2D r) {
        GeneralPath path = getPath();
        if (path.getCurrentPoint() == null) {
            return;
        }
        double m = Math.max(sourceArrow.getExtent(), targetArrow.getExtent())
                + (lineStyle instanceof BasicStroke ? ((BasicStroke) lineStyle).getLineWidth() : 1);
        Rectangle2D b = path.getBounds2D();
        b.setRect(b.getX() - m, b.getY() - m, b.getWidth() + 2 * m, b.getHeight() + 2 * m);
        GeometryUtil.union(r, b, r);
    }

    /**
     * Repaints the area of the visual in the views of its graph.
     */
    public void repaint() {
        ViewGraph graph = getGraph();
        if (graph != null) {
            Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
            accumulate(r);
            graph.repaint(r);
        }
    }
}
