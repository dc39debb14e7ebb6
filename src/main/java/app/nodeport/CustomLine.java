/*
 * The configurable edge visual: its route and painting come from a named router configuration
 * of the shared RouterRegistry (configure), or from the default configuration.
 */
package app.nodeport;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomLine extends EdgeVisual {

    private static final RouterRegistry REGISTRY = new RouterRegistry();

    private RouterConfig config = REGISTRY.getDefaultConfig();

    private Object userData;

    private final Map<String, Object> styleProperties = new LinkedHashMap<>();

    public static RouterRegistry getRouterRegistry() {
        return REGISTRY;
    }

    static RouterConfig configOf(CustomLine line) {
        return line.config;
    }

    static void assignConfig(CustomLine line, RouterConfig config) {
        line.config = config;
    }

    /**
     * Takes the registered configuration of that name; an unknown name throws
     * IllegalArgumentException.
     */
    public void configure(String name) {
        REGISTRY.attach(this, name);
    }

    /**
     * The name of the registered configuration; null for the default one.
     */
    public String getConfigName() {
        return config == REGISTRY.getDefaultConfig() ? null : config.name;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    /**
     * The named style values of the edge, for the parts of its configuration (live).
     */
    public Map<String, Object> getStyleProperties() {
        return styleProperties;
    }

    /**
     * Re-routes and repaints the edge in the views of its graph.
     */
    public void refresh() {
        ViewGraph graph = getGraph();
        if (graph != null) {
            graph.refresh();
        }
    }

    void route(ViewGraph graph, GeneralPath path, Point2D tail, Point2D head) {
        if (config.pathCalculator.calculatePath(this, graph, path, tail, head) == 0) {
            path.reset();
        }
    }

    public void paint(Graphics2D g) {
        if (config.painter != null) {
            config.painter.paint(this, g);
        } else {
            super.paint(g);
        }
    }

    protected EdgeVisual create() {
        CustomLine copy = new CustomLine();
        copy.config = config;
        copy.userData = userData;
        copy.styleProperties.putAll(styleProperties);
        return copy;
    }
}
