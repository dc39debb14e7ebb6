/*
 * Checks CanvasView zooming, view-to-world mapping and painting, and the fit-content toggle, using
 * a subclass that builds a graph of two nodes joined by an edge and notes whether any zoomTo call
 * asks for animation. The toggle tests save a zoom and view point, fit, restore, and show that an
 * outside zoom drops the saved state.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.event.UpdateEvent;
import app.lookup.GraphNode;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CanvasTest {

    /** A canvas of 400 x 100 on a graph of two 30 x 30 nodes at (0,0) and (300,0). */
    static class Canvas extends CanvasView {
        boolean animated;

        Canvas() {
            super(new ViewGraph());
            GraphNode a = getGraph().createNode(), b = getGraph().createNode();
            getGraph().getNodeBox(b).setLocation(300, 0);
            getGraph().createEdge(a, b);
            setSize(400, 100);
        }

        public void zoomTo(double zoom, Point2D viewPoint, boolean animate) {
            // Stays true once any call has asked for animation.
            animated |= animate;
            super.zoomTo(zoom, viewPoint, animate);
        }
    }

    @Test
    public void paintsTheGraphAtZoomAndViewPoint() {
        Canvas canvas = new Canvas();
        List<String> changes = new ArrayList<>();
        List<Integer> events = new ArrayList<>();
        canvas.getModel().addPropertyChangeListener(e -> changes.add(e.getPropertyName()));
        canvas.addListener(e -> events.add(e.getType()));
        // Zoom 2 with the view point at (-10, -20): view x 100 maps to -10 + 100 / 2 = 40 and view
        // y 50 to -20 + 50 / 2 = 5.
        canvas.zoomTo(2, new Point2D.Double(-10, -20), false);
        // The model reports the zoom before the view point, while the canvas sends a single
        // VIEW_CHANGED event for both.
        assertEquals(List.of("Zoom", "ViewPoint"), changes);
        assertEquals(List.of(UpdateEvent.VIEW_CHANGED), events);
        assertEquals(40, canvas.viewToWorldX(100), 0);
        assertEquals(5, canvas.viewToWorldY(50), 0);
        BufferedImage image = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
        canvas.paint(image.getGraphics());
        // the first node's box (0,0)-(30,30) lies at (20,40)-(80,100) in the view
        assertEquals(0xffcc66, image.getRGB(50, 70) & 0xffffff);
        // View x 10 lies left of the box, which starts at 20, so it keeps the background.
        assertEquals(0xffffff, image.getRGB(10, 70) & 0xffffff);
    }

    @Test
    public void fitContentToggleFitsAndRestores() {
        Canvas canvas = new Canvas();
        NavigationComponent nav = new NavigationComponent(canvas);
        FitContentToggleAction toggle = new FitContentToggleAction(nav, null);
        // A zoom and view point for the first press to save and the second to bring back.
        canvas.zoomTo(0.5, new Point2D.Double(7, 8), false);
        toggle.actionPerformed(null);
        // the content (0,0,330,30) is centred with a margin of 20
        assertEquals(360 / 330.0, canvas.getZoom(), 1e-9);
        // The fit: 400 less two margins of 20 leaves 360 for 330 of content, and the content's
        // centre 165 maps to the view's centre 200.
        assertEquals(165, canvas.viewToWorldX(200), 1e-6);
        toggle.actionPerformed(null);
        assertEquals(0.5, canvas.getZoom(), 0);
        assertEquals(new Point2D.Double(7, 8), canvas.getViewPoint());
        // a zoom from elsewhere drops the saved state, so the next press fits again
        toggle.actionPerformed(null);
        // The press just before fitted again; zoomTo(3) from outside now drops that saved state,
        // so the next press fits rather than restores.
        canvas.zoomTo(3, new Point2D.Double(0, 0), false);
        toggle.actionPerformed(null);
        assertEquals(360 / 330.0, canvas.getZoom(), 1e-9);
        assertFalse(canvas.animated);
        // With the client property set, the next press animates and returns to the zoom 3 saved by
        // the fit just before it.
        nav.putClientProperty("NavigationComponent.AnimateFitContent", "TRUE");
        toggle.actionPerformed(null);
        assertTrue(canvas.animated);
        assertEquals(3, canvas.getZoom(), 0);
    }
}
