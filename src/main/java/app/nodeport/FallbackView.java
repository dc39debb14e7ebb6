/*
 * Serves layout boxes for a ViewGraph, preferring a second LayoutSource for the nodes and
 * edges the graph held when the view was built. Those keys are remembered in weak maps whose
 * values are always null, because only key presence is checked. Lookups for remembered keys go to
 * the fallback and drop back to the primary if the fallback throws NullPointerException. Keys
 * added later always go to the primary, and getBounds combines the two sides the same way.
 */
package app.nodeport;

import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import app.layout.EdgePath;
import app.layout.EdgeLabelBox;
import app.layout.NodeBox;
import app.layout.NodeLabelBox;
import app.layout.LayoutSource;
import app.lookup.NodeCursor;
import app.lookup.EdgeCursor;

final class FallbackView implements LayoutSource {

    private final ViewGraph primary;

    private final Map primaryKeys;
    private final Map secondaryKeys;

    private final LayoutSource fallback;

    FallbackView(final ViewGraph primary, final LayoutSource fallback) {
        super();
        // When NodeVisual.stopFlag is set at construction, each recording loop stops after its
        // first element.
        boolean firstOnly = NodeVisual.stopFlag;
        this.primary = primary;
        this.fallback = fallback;
        // Weak keys let an edge that is no longer referenced elsewhere drop out of the map, after
        // which its lookups go to the primary.
        this.primaryKeys = new WeakHashMap();
        NodeCursor nodeIt = primary.nodes();

        while (nodeIt.ok()) {
            primaryKeys.put(nodeIt.current() , null);
            nodeIt.next();
            if (firstOnly) break;
        }
        secondaryKeys = new WeakHashMap();
        EdgeCursor secIt = primary.edges();
        while (secIt.ok()) {
            secondaryKeys.put(secIt.edge(), null);
            secIt.next();
            if (firstOnly) break;
        }
    }

    public NodeBox getNodeBox(final Object node) {
        if (primaryKeys.containsKey(node)) {
            try {
                return fallback.getNodeBox(node);
            } catch (NullPointerException npe) {
                return primary.getNodeBox(node);
            }
        } else {
            return primary.getNodeBox(node);
        }
    }

    public EdgePath getEdgePath(final Object edge) {
        if (secondaryKeys.containsKey(edge)) {
            try {
                return fallback.getEdgePath(edge);
            } catch (NullPointerException npe) {
                return primary.getEdgePath(edge);
            }
        } else {
            return primary.getEdgePath(edge);
        }
    }

    public NodeLabelBox[] getNodeLabelBoxes(final Object node) {
        if (primaryKeys.containsKey(node)) {
            try {
                return fallback.getNodeLabelBoxes(node);
            } catch (NullPointerException npe) {
                return primary.getNodeLabelBoxes(node);
            }
        } else {
            return primary.getNodeLabelBoxes(node);
        }
    }

    public EdgeLabelBox[] getEdgeLabelBoxes(final Object edge) {
        if (secondaryKeys.containsKey(edge)) {
            try {
                return fallback.getEdgeLabelBoxes(edge);
            } catch (NullPointerException npe) {
                return primary.getEdgeLabelBoxes(edge);
            }
        } else {
            return primary.getEdgeLabelBoxes(edge);
        }
    }

    /**
     * Starts from the fallback's rectangle and grows it in place with the node and lane layouts
     * the primary holds for keys not recorded at construction. For example, an edge added after
     * the view was built extends the bounds through accumulate, while a recorded edge counts only
     * through the fallback's own bounds.
     */
    public Rectangle getBounds() {
        boolean firstOnly = NodeVisual.stopFlag;
        final Rectangle a = fallback.getBounds();
        NodeCursor nodeIt = primary.nodes();
        while (nodeIt.ok()) {
            if (!primaryKeys.containsKey(nodeIt.current())) {
                this.primary.getNodeBox(nodeIt.current()).accumulate(a);
            }
            nodeIt.next();
            if (firstOnly) break;
        }
        EdgeCursor secIt = primary.edges();
        while (secIt.ok()) {
            if (!secondaryKeys.containsKey(secIt.edge())) {
                this.primary.getEdgePath
                               (secIt.edge()).accumulate(a);
            }
            secIt.next();
            if (firstOnly) break;
        }
        return a;
    }

}
