/*
 * The view graph: a layout graph whose nodes and edges have visuals (NodeVisual, EdgeVisual), which
 * are also their layouts, with a selection of nodes and the canvases that show it.
 */
package app.nodeport;

import app.layout.LayoutGraph;
import app.lookup.NodeCursor;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.NodeChainList;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewGraph extends LayoutGraph implements RouteContext {

    private final Map<Object, NodeVisual> nodeVisuals = new HashMap<>();

    private final Set<GraphNode> selection = new LinkedHashSet<>();

    private final EdgeVisual defaultLine = new PolyLine();

    final List<CanvasView> views = new ArrayList<>();

    private final List<GraphViewListener> viewListeners = new ArrayList<>();

    public ViewGraph() {
        defaultLine.setTargetArrow(ArrowShape.STANDARD);
    }

    public GraphNode createNode() {
        GraphNode node = super.createNode();
        setNodeVisual(node, new NodeVisual());
        return node;
    }

    public void setNodeVisual(GraphNode node, NodeVisual visual) {
        visual.model = node;
        NodeVisual old = nodeVisuals.put(node, visual);
        fireGraphViewEvent(new GraphViewEvent(this, node, "realizer", old, visual));
    }

    public void addGraphViewListener(GraphViewListener listener) {
        viewListeners.add(listener);
    }

    void fireGraphViewEvent(GraphViewEvent event) {
        for (GraphViewListener listener : new ArrayList<>(viewListeners)) {
            listener.onGraph2DEvent(event);
        }
    }

    /**
     * The edge factory: the edge gets a copy of the default edge visual, a polyline with an arrow.
     */
    public GraphEdge createEdge(GraphNode source, GraphNode target) {
        return connect(source, target, defaultLine);
    }

    /**
     * Creates an edge drawn by a copy of the given visual.
     */
    public GraphEdge connect(GraphNode source, GraphNode target, EdgeVisual prototype) {
        return new ViewEdge(this, source, null, target, null, 0, 0, prototype.copy());
    }

    public void removeNode(GraphNode node) {
        super.removeNode(node);
        NodeVisual old = nodeVisuals.remove(node);
        selection.remove(node);
        fireGraphViewEvent(new GraphViewEvent(this, node, "realizer", old, null));
    }

    /**
     * The node's visual; null for an object that is no node of this graph.
     */
    public NodeVisual getNodeBox(Object node) {
        return nodeVisuals.get(node);
    }

    /**
     * The edge's visual; null for an edge built without one.
     */
    public EdgeVisual getEdgePath(Object edge) {
        return ((ViewEdge) edge).owner;
    }

    /**
     * Whether the node is selected.
     */
    public boolean containsNode(GraphNode node) {
        return selection.contains(node);
    }

    public void setSelected(GraphNode node, boolean selected) {
        if (selected ? selection.add(node) : selection.remove(node)) {
            getNodeBox(node).repaint();
        }
    }

    /**
     * The selected nodes, in the order they were selected.
     */
    public NodeCursor selectionIterator() {
        NodeChainList list = new NodeChainList();
        for (GraphNode node : selection) {
            list.add(node);
        }
        return list.nodes();
    }

    /**
     * The area the visuals paint; (0, 0, -1, -1) for an empty graph.
     */
    public Rectangle getBounds() {
        Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
        for (NodeVisual visual : nodeVisuals.values()) {
            visual.accumulate(r);
        }
        for (EdgeCursor it = edges(); it.ok(); it.next()) {
            EdgeVisual line = getEdgePath(it.edge());
            if (line != null) {
                line.accumulate(r);
            }
        }
        return r.getWidth() < 0 ? new Rectangle(0, 0, -1, -1) : r.getBounds();
    }

    /**
     * Repaints every canvas that shows the graph.
     */
    public void refresh() {
        for (CanvasView view : views) {
            view.updateView();
        }
    }

    /**
     * Repaints the world rectangle in every canvas that shows the graph.
     */
    public void repaint(Rectangle2D r) {
        if (r.getWidth() >= 0 && r.getHeight() >= 0) {
            for (CanvasView view : views) {
                view.repaint(r.getX(), r.getY(), r.getWidth(), r.getHeight());
            }
        }
    }
}
