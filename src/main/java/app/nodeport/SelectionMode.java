/*
 * The selection mode of a canvas. A mouse press, taken in world coordinates (MouseEvent2D),
 * selects the nodes under it and deselects the others; while the trigger key (Shift) is held the
 * mode is active and a press adds to the selection instead (KeyReleaseWatcher ends it). It also
 * hosts the selection actions: code 2 selects all nodes, code 3 removes the selected nodes.
 */
package app.nodeport;

import app.layout.NodeBox;
import app.lookup.GraphNode;
import app.util.CursorIterators;
import app.util.Filter;
import app.util.FilteredIterator;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.Action;

public class SelectionMode extends ObservableToggle {

    final CanvasView canvas;

    /**
     * Fixed to Shift; getTriggerKey exposes it to the other classes of the package.
     */
    private final int triggerKey = KeyEvent.VK_SHIFT;

    private KeyReleaseWatcher watcher;

    /**
     * World-space copy of the last mouse press. It is null until the first press, and while it is
     * null, accept rejects every node.
     */
    MouseEvent2D press;

    public SelectionMode(CanvasView canvas) {
        this.canvas = canvas;
        // A canvas that cannot take focus gets no key events, so Shift would never activate the
        // mode.
        canvas.setFocusable(true);
        canvas.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                press(e);
            }
        });
        canvas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Holding Shift repeats keyPressed. The watcher check lets only the first press
                // activate the mode and add a listener; while the field is non-null, later presses
                // do nothing.
                if (e.getKeyCode() == triggerKey && isEnabled() && watcher == null) {
                    activate();
                    watcher = new KeyReleaseWatcher(SelectionMode.this);
                    canvas.addKeyListener(watcher);
                }
            }
        });
    }

    private void press(MouseEvent e) {
        // Pulls focus to the canvas on each press so that the Shift listener above receives the
        // next key events.
        canvas.requestFocusInWindow();
        press = new MouseEvent2D(canvas, canvas.viewToWorldX(e.getX()), canvas.viewToWorldY(e.getY()), e);
        ViewGraph graph = canvas.getGraph();
        // Without Shift held, the nodes that GraphNodeFilter passes are deselected before the hit
        // nodes are selected, so a press replaces the selection; with Shift it only adds to it.
        if (!isCapturing()) {
            for (Iterator it = nodes(graph, new GraphNodeFilter(graph)); it.hasNext();) {
                graph.setSelected((GraphNode) it.next(), false);
            }
        }
        for (Iterator it = nodes(graph, new GraphFilterPredicate(this, graph)); it.hasNext();) {
            graph.setSelected((GraphNode) it.next(), true);
        }
    }

    private static Iterator nodes(ViewGraph graph, Filter filter) {
        return new FilteredIterator(CursorIterators.ofNodes(graph.nodes()), filter);
    }

    /**
     * Whether the node lies under the last press.
     */
    boolean accept(ViewGraph graph, GraphNode node) {
        NodeBox box = graph.getNodeBox(node);
        // The box edges count as inside. For a box at x 10 with width 30, presses at x 10 and x 40
        // are accepted, but x 40.5 is not.
        return press != null && press.getX() >= box.getX() && press.getX() <= box.getX() + box.getWidth()
                && press.getY() >= box.getY() && press.getY() <= box.getY() + box.getHeight();
    }

    boolean isCapturing() {
        return isActive();
    }

    /**
     * Only deactivates the mode; the watcher field is left as it is.
     */
    void onTriggerKey() {
        deactivate();
    }

    static int getTriggerKey(SelectionMode host) {
        return host.triggerKey;
    }

    static void setKeyWatcher(SelectionMode host, KeyReleaseWatcher watcher) {
        host.watcher = watcher;
    }

    public Action createSelectAllAction() {
        return new DelegatingAction(this, "Select all");
    }

    public Action createRemoveAction() {
        return new ToolbarAction(this, "Remove");
    }

    Object toContext(ActionEvent e) {
        return canvas.getGraph();
    }

    /**
     * Codes other than 2 and 3 are ignored.
     */
    void perform(byte code, Object context) {
        ViewGraph graph = (ViewGraph) context;
        if (code == 2) {
            for (Iterator it = nodes(graph, null); it.hasNext();) {
                graph.setSelected((GraphNode) it.next(), true);
            }
        } else if (code == 3) {
            for (Iterator it = nodes(graph, new GraphNodeFilter(graph)); it.hasNext();) {
                graph.removeNode((GraphNode) it.next());
            }
            // removeNode repaints nothing itself, so every canvas is redrawn once after all the
            // removals.
            graph.refresh();
        }
    }
}
