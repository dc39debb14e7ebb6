/*
 * Checks that DirtyRegionManager turns canvas update events into repaints, with a subclass that
 * logs each full update as null, each partial repaint as its rectangle, and whether the layer was
 * enabled at each full update. Tracked handles repaint the union of their old and new bounds grown
 * by 10 on every side, while a view change or the dirty flag forces full updates. Renderables,
 * updaters and a pending event source decide what a repaint covers and whether the layer shows.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.event.ItemSource;
import app.event.UpdateEvent;
import app.lookup.GraphNode;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DirtyRegionTest {

    /** Records its repaints, full ones as null, and whether the layer was enabled then. */
    static class Canvas extends CanvasView {
        final List<Rectangle2D> repaints = new ArrayList<>();
        final List<Boolean> layerStates = new ArrayList<>();

        Canvas() {
            super(new ViewGraph());
            setSize(100, 100);
        }

        public void updateView() {
            super.updateView();
            repaints.add(null);
            // Read during the update, so it records the layer's state at that moment, not after
            // the manager finishes.
            layerStates.add(getLayer().isEnabled());
        }

        public void repaint(double x, double y, double w, double h) {
            repaints.add(new Rectangle2D.Double(x, y, w, h));
        }
    }

    @Test
    public void repaintsOldAndNewBoundsOfTrackedItems() {
        Canvas canvas = new Canvas();
        DirtyRegionManager manager = new DirtyRegionManager(canvas);
        canvas.addListener(manager);
        GraphNode node = canvas.getGraph().createNode();
        NodeVisual visual = canvas.getGraph().getNodeBox(node);
        visual.setSize(10, 10);
        // The handle's bounds start at (0, 0, 10, 10).
        manager.addHandle(visual);
        UpdateEvent repaint = new UpdateEvent(this, UpdateEvent.REPAINT);
        // No earlier bounds are known yet, so the first repaint is a full update.
        canvas.fireEvent(repaint);
        visual.setLocation(20, 0);
        canvas.fireEvent(repaint);
        assertEquals(null, canvas.repaints.get(0));
        // Old (0, 0)-(10, 10) and new (20, 0)-(30, 10) join to (0, 0)-(30, 10), grown by 10 to
        // (-10, -10, 50, 30).
        assertEquals(new Rectangle2D.Double(-10, -10, 50, 30), canvas.repaints.get(1));
        // a view change drops the baseline; so does setDirty, for as long as it is set
        canvas.fireEvent(new UpdateEvent(this, UpdateEvent.VIEW_CHANGED));
        canvas.fireEvent(repaint);
        manager.setDirty(true);
        canvas.fireEvent(repaint);
        canvas.fireEvent(repaint);
        // Each of the three repaint events after the view change adds one entry, five in all, and
        // the last is a full update.
        assertEquals(5, canvas.repaints.size());
        assertEquals(null, canvas.repaints.get(4));
    }

    @Test
    public void paintablesAndLinesCountAndPendingSourcesShowTheLayer() {
        Canvas canvas = new Canvas();
        DirtyRegionManager manager = new DirtyRegionManager(canvas);
        CrossMarker cross = new CrossMarker(50, 50);
        canvas.getLayer().add(cross);
        canvas.getLayer().add(new CrossMarker(60, 80));
        // Each cross covers 3 around its point, so the two together span x 47 to 63 and y 47 to
        // 83.
        assertEquals(new Rectangle(47, 47, 16, 36), canvas.getLayer().getBounds());
        manager.addRenderable(cross);
        GraphNode a = canvas.getGraph().createNode(), b = canvas.getGraph().createNode();
        canvas.getGraph().getNodeBox(b).setLocation(60, 0);
        // The updater is the edge path from a at (0, 0) to b at (60, 0).
        manager.addUpdater(canvas.getGraph().getEdgePath(canvas.getGraph().createEdge(a, b)));
        canvas.getLayer().setEnabled(false);
        ItemSource pending = new ItemSource() {
            public boolean isPending() {
                return true;
            }

            public boolean isActive() {
                return true;
            }
        };
        // Called directly with a source that is pending and active; the full update then runs with
        // the layer enabled, and the layer is off again afterwards.
        manager.onEvent(new UpdateEvent(pending, UpdateEvent.REPAINT));
        assertTrue(canvas.layerStates.get(0));
        assertFalse(canvas.getLayer().isEnabled());
        manager.removeRenderable(cross);
        // After the cross is removed, a plain repaint covers the line's (17, 2)-(73, 28) and the
        // old cross's (47, 47)-(53, 53), joined to x 17 to 73, y 2 to 53 and grown by 10 to (7,
        // -8, 76, 71).
        manager.onEvent(new UpdateEvent(this, UpdateEvent.REPAINT));
        // the line from x=30 to x=60 at y=15, grown by its arrow and width (13), and the old cross
        assertEquals(new Rectangle2D.Double(7, -8, 76, 71), canvas.repaints.get(1));
    }
}
