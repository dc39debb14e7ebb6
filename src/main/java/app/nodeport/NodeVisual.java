/*
 * The node visual of the view graph: the node's box (a NodeBox, so layouts move it), painted as a
 * filled rectangle, outlined in red while the node is selected. Also holds the package's static
 * control flags, which stay false.
 */
package app.nodeport;

import app.geom.GeometryUtil;
import app.layout.NodeBox;
import app.lookup.GraphNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class NodeVisual extends NodeBox {

    static boolean skipRest;

    static boolean runOnce;

    static boolean stopFlag;

    GraphNode model;

    public NodeVisual() {
        super(0, 0, 30, 30);
    }

    public GraphNode getModel() {
        return model;
    }

    /**
     * The paint order: selected nodes (1) above the others (0).
     */
    public int rank() {
        ViewGraph graph = getGraph();
        return graph != null && graph.containsNode(model) ? 1 : 0;
    }

    /**
     * The kind of the visual; swapping a visual for one of the same kind leaves the node's look.
     */
    public Object getKey() {
        return getClass();
    }

    ViewGraph getGraph() {
        return model == null ? null : (ViewGraph) model.getGraph();
    }

    public void paint(Graphics2D g) {
        Rectangle2D box = new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
        g.setColor(new Color(0xffcc66));
        g.fill(box);
        ViewGraph graph = getGraph();
        g.setColor(graph != null && graph.containsNode(model) ? Color.red : Color.black);
        g.draw(box);
    }

    /**
     * Adds the node's box to r.
     */
    public void accumulate(Rectangle2D r) {
        GeometryUtil.union(r, new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight()), r);
    }

    /**
     * Repaints the node's box in the views of its graph.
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
