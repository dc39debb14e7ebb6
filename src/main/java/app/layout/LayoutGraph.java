/*
 * A graph with a layout: a box per node, and a bend list and two port offsets per edge. A new
 * node gets a 30 x 30 box at the origin; a new edge runs straight between the node centres.
 */
package app.layout;

import app.geom.GeometryUtil;
import app.geom.Point;
import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.NodeCursor;
import app.lookup.ListCell;
import app.lookup.ObjectList;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

public class LayoutGraph extends Graph implements LayoutSource {

    private static final NodeLabelBox[] NO_NODE_LABELS = new NodeLabelBox[0];

    private static final EdgeLabelBox[] NO_EDGE_LABELS = new EdgeLabelBox[0];

    private final Map<Object, NodeBox> nodeBoxes = new HashMap<>();

    private final Map<Object, EdgePath> edgePaths = new HashMap<>();

    public NodeBox getNodeBox(Object node) {
        return nodeBoxes.computeIfAbsent(node, n -> new NodeBox(0, 0, 30, 30));
    }

    public EdgePath getEdgePath(Object edge) {
        return edgePaths.computeIfAbsent(edge, e -> new EdgePath());
    }

    public NodeLabelBox[] getNodeLabelBoxes(Object node) {
        return NO_NODE_LABELS;
    }

    public EdgeLabelBox[] getEdgeLabelBoxes(Object edge) {
        return NO_EDGE_LABELS;
    }

    public void removeNode(GraphNode node) {
        super.removeNode(node);
        nodeBoxes.remove(node);
    }

    public void setSize(GraphNode node, double width, double height) {
        getNodeBox(node).setSize(width, height);
    }

    /**
     * A copy of the bends as Points, which the caller may change and hand to setPoints.
     */
    public ObjectList getPoints(GraphEdge edge) {
        EdgePath path = getEdgePath(edge);
        ObjectList points = new ObjectList();
        for (int i = 0; i < path.pointCount(); i++) {
            points.add(path.getPoint(i));
        }
        return points;
    }

    public void setPoints(GraphEdge edge, ObjectList points) {
        EdgePath path = getEdgePath(edge);
        path.clearPoints();
        for (ListCell c = points.firstCell(); c != null; c = c.next()) {
            Point p = (Point) c.getValue();
            path.addPoint(p.x, p.y);
        }
    }

    /**
     * The whole route as Points: the source port, the bends and the target port.
     */
    public ObjectList getPath(GraphEdge edge) {
        ObjectList path = getPoints(edge);
        path.addFirst(getSourcePoint(edge));
        path.add(getTargetPoint(edge));
        return path;
    }

    /**
     * The absolute source port point.
     */
    public Point getSourcePoint(GraphEdge edge) {
        return absolute(edge.source(), getEdgePath(edge).getSourceOffset());
    }

    public Point getTargetPoint(GraphEdge edge) {
        return absolute(edge.target(), getEdgePath(edge).getTargetOffset());
    }

    private Point absolute(GraphNode node, Point offset) {
        NodeBox box = getNodeBox(node);
        return new Point(box.getCenterX() + offset.x, box.getCenterY() + offset.y);
    }

    /**
     * The source port point as an offset from the source node's centre.
     */
    public Point getSourcePointRel(GraphEdge edge) {
        return getEdgePath(edge).getSourceOffset();
    }

    public void setSourcePointRel(GraphEdge edge, Point offset) {
        getEdgePath(edge).setSourceOffset(offset);
    }

    public Point getTargetPointRel(GraphEdge edge) {
        return getEdgePath(edge).getTargetOffset();
    }

    public void setTargetPointRel(GraphEdge edge, Point offset) {
        getEdgePath(edge).setTargetOffset(offset);
    }

    /**
     * The box around all nodes, bends and ports; (0, 0, -1, -1) for an empty graph.
     */
    public Rectangle getBounds() {
        Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
        for (NodeCursor it = nodes(); it.ok(); it.next()) {
            NodeBox box = getNodeBox(it.node());
            GeometryUtil.union(r, new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()), r);
        }
        for (EdgeCursor it = edges(); it.ok(); it.next()) {
            for (ListCell c = getPath(it.edge()).firstCell(); c != null; c = c.next()) {
                Point p = (Point) c.getValue();
                GeometryUtil.union(r, new Rectangle2D.Double(p.x, p.y, 0, 0), r);
            }
        }
        return r.getWidth() < 0 ? new Rectangle(0, 0, -1, -1) : r.getBounds();
    }
}
