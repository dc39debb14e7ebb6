/*
 * Drives a SelectionMode on a zoomed CanvasView by calling the canvas's mouse and key listeners
 * directly, then checks the graph's selection and the mode's state. The instance block places
 * three nodes in a row and zooms by 2 about (100, 0), so the view points used in the tests land
 * inside the node boxes. The helpers press and key build AWT events and hand them to every
 * registered listener in turn. The helper selected reports each node's selection as a list in the
 * order a, b, c.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.lookup.GraphNode;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InputTest {

    private final ViewGraph graph = new ViewGraph();

    private final GraphNode a = graph.createNode(), b = graph.createNode(), c = graph.createNode();

    private final CanvasView canvas = new CanvasView(graph);

    private final SelectionMode host = new SelectionMode(canvas);

    {
        graph.getNodeBox(a).setLocation(110, 10);
        graph.getNodeBox(b).setLocation(200, 10);
        graph.getNodeBox(c).setLocation(300, 10);
        canvas.zoomTo(2, new Point2D.Double(100, 0), false);
    }

    private void press(int x, int y) {
        for (MouseListener l : canvas.getMouseListeners()) {
            l.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        }
    }

    private void key(boolean pressed, int code) {
        KeyEvent e = new KeyEvent(canvas, 0, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : canvas.getKeyListeners()) {
            if (pressed) {
                l.keyPressed(e);
            } else {
                l.keyReleased(e);
            }
        }
    }

    @Test
    public void pressSelectsTheNodeUnderItInWorldCoordinatesAndShiftAddsToTheSelection() {
        graph.setSelected(c, true);
        // A press at view (40, 40) lands on world (120, 20), which is inside a's box at (110, 10).
        press(40, 40);
        assertEquals(120, host.press.getX(), 0);
        assertEquals(20, host.press.getY(), 0);
        // The plain press replaces the earlier selection: c is deselected and only a, which lies
        // under the point, is selected.
        assertEquals(Arrays.asList(true, false, false), selected());
        key(true, KeyEvent.VK_SHIFT);
        // With shift held, a press over b adds b to the selection, and a stays selected.
        press(220, 40);
        assertEquals(Arrays.asList(true, true, false), selected());
    }

    @Test
    public void releasingTheTriggerKeyEndsTheHeldModeAndTheWatcher() {
        int listeners = canvas.getKeyListeners().length;
        // Holding shift puts the mode into capture and adds one extra key listener, which watches
        // for the release.
        key(true, KeyEvent.VK_SHIFT);
        assertTrue(host.isCapturing());
        assertEquals(listeners + 1, canvas.getKeyListeners().length);
        // Releasing some other key leaves capture on; only the key that started it ends it.
        key(false, KeyEvent.VK_A);
        assertTrue(host.isCapturing());
        key(false, KeyEvent.VK_SHIFT);
        assertFalse(host.isCapturing());
        // After shift is released the extra listener is gone, so the listener count is back where
        // it began.
        assertEquals(listeners, canvas.getKeyListeners().length);
    }

    @Test
    public void actionsForwardToTheHost() {
        host.createSelectAllAction().actionPerformed(new ActionEvent(canvas, 0, null));
        assertEquals(Arrays.asList(true, true, true), selected());
        graph.setSelected(b, false);
        // With b deselected, remove takes out the selected nodes a and c and leaves b.
        host.createRemoveAction().actionPerformed(new ActionEvent(canvas, 0, null));
        assertEquals(1, graph.nodeCount());
        assertTrue(graph.contains(b));
    }

    @Test
    public void toggleNotifiesOnlyWhenItFlipsLastListenerFirst() {
        List<String> heard = new ArrayList<>();
        host.addChangeListener(e -> heard.add("first " + host.isActive()));
        host.addChangeListener(e -> heard.add("second " + host.isActive()));
        host.activate();
        // A second activate or deactivate changes nothing and sends no event; the expected list
        // also shows that the listener added later hears each change first.
        host.activate();
        host.deactivate();
        host.deactivate();
        assertEquals(Arrays.asList("second true", "first true", "second false", "first false"), heard);
    }

    private List<Boolean> selected() {
        return Arrays.asList(graph.containsNode(a), graph.containsNode(b), graph.containsNode(c));
    }
}
