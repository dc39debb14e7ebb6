/*
 * The canvas: paints a view graph (edges, then nodes in rank order, then its layer of extra
 * paintables) at a zoom and view point (the world point at its top left corner). Zoom, view point
 * and content bounds changes go to the property listeners of its model and, as UpdateEvents, to
 * its listeners.
 */
package app.nodeport;

import app.event.Listener;
import app.event.UpdateEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class CanvasView extends JComponent {

    private static final int MARGIN = 20;

    private final ViewGraph graph;

    private final PropertyChangeSupport model = new PropertyChangeSupport(this);

    private final List<Listener> listeners = new ArrayList<>();

    private final Layer layer = new Layer();

    private final GraphPainter painter = new GraphPainter();

    private double zoom = 1;

    private double viewX;

    private double viewY;

    private Rectangle bounds;

    // an animated change shows the view moving from these values to the current ones
    private double fromZoom;
    private double fromX;
    private double fromY;
    private double progress = 1;

    private final Timer animation = new Timer(25, e -> step());

    public CanvasView(ViewGraph graph) {
        this.graph = graph;
        graph.views.add(this);
        setBackground(Color.white);
        setOpaque(true);
        setPreferredSize(new Dimension(600, 400));
    }

    public ViewGraph getGraph() {
        return graph;
    }

    /**
     * Reports the properties "Zoom", "ViewPoint" and "Bounds" (of the content).
     */
    public PropertyChangeSupport getModel() {
        return model;
    }

    /**
     * Paintables drawn over the graph while the layer is enabled.
     */
    public Layer getLayer() {
        return layer;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void fireEvent(UpdateEvent event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
    }

    public double getZoom() {
        return zoom;
    }

    public Point2D getViewPoint() {
        return new Point2D.Double(viewX, viewY);
    }

    public void zoomTo(double zoom, Point2D viewPoint, boolean animate) {
        double oldZoom = this.zoom;
        Point2D oldPoint = getViewPoint();
        if (animate) {
            fromZoom = shown(fromZoom, this.zoom);
            fromX = shown(fromX, viewX);
            fromY = shown(fromY, viewY);
            progress = 0;
            animation.restart();
        }
        this.zoom = zoom;
        viewX = viewPoint.getX();
        viewY = viewPoint.getY();
        model.firePropertyChange("Zoom", oldZoom, zoom);
        model.firePropertyChange("ViewPoint", oldPoint, getViewPoint());
        fireEvent(new UpdateEvent(this, UpdateEvent.VIEW_CHANGED));
    }

    /**
     * Zooms so that the whole graph fits in the canvas, centred.
     */
    public void fitContent(boolean animate) {
        Rectangle b = graph.getBounds();
        double z = Math.min((getWidth() - 2 * MARGIN) / Math.max(b.getWidth(), 1),
                (getHeight() - 2 * MARGIN) / Math.max(b.getHeight(), 1));
        if (b.width >= 0 && z > 0) {
            zoomTo(z, new Point2D.Double(b.getCenterX() - getWidth() / (2 * z), b.getCenterY() - getHeight() / (2 * z)), animate);
        }
    }

    /**
     * Repaints the whole canvas, after checking whether the bounds of the content changed.
     */
    public void updateView() {
        Rectangle b = graph.getBounds();
        if (!b.equals(bounds)) {
            Rectangle old = bounds;
            bounds = b;
            model.firePropertyChange("Bounds", old, b);
            fireEvent(new UpdateEvent(this, UpdateEvent.CONTENT_CHANGED));
        }
        paintNow(new Rectangle(0, 0, getWidth(), getHeight()));
    }

    /**
     * Repaints the part of the canvas that shows the world rectangle.
     */
    public void repaint(double x, double y, double w, double h) {
        paintNow(new Rectangle2D.Double((x - viewX) * zoom, (y - viewY) * zoom, w * zoom, h * zoom).getBounds());
    }

    // on the event thread the canvas paints at once, so that the state at the call is what is drawn
    private void paintNow(Rectangle r) {
        if (SwingUtilities.isEventDispatchThread() && isShowing()) {
            paintImmediately(r);
        } else {
            repaint(r);
        }
    }

    public double viewToWorldX(int x) {
        return x / zoom + viewX;
    }

    public double viewToWorldY(int y) {
        return y / zoom + viewY;
    }

    private double shown(double from, double to) {
        return from + (to - from) * progress;
    }

    private void step() {
        progress = Math.min(1, progress + 0.1);
        if (progress == 1) {
            animation.stop();
        }
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double z = shown(fromZoom, zoom);
        g2.scale(z, z);
        g2.translate(-shown(fromX, viewX), -shown(fromY, viewY));
        painter.paint(graph, g2);
        if (layer.isEnabled()) {
            layer.paint(g2);
        }
        g2.dispose();
    }

    /**
     * The canvas's layer of paintables; while disabled it is not painted.
     */
    public static class Layer extends CompositeRenderable {

        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
