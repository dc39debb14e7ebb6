/*
 * The configurable node visual: it has a named node configuration of the shared ConfigRegistry,
 * or the default one.
 */
package app.nodeport;

import app.lookup.EdgeCursor;

public class ConfigurableNodeVisual extends NodeVisual {

    private static final ConfigRegistry REGISTRY = new ConfigRegistry();

    NodeConfig config = REGISTRY.getDefaultConfig();

    public static ConfigRegistry getConfigRegistry() {
        return REGISTRY;
    }

    /**
     * The edges at the node end at its border: their visuals are routed and repainted anew.
     */
    public void relayout() {
        ViewGraph graph = getGraph();
        if (graph != null) {
            for (EdgeCursor it = model.edges(); it.ok(); it.next()) {
                EdgeVisual line = graph.getEdgePath(it.edge());
                if (line != null) {
                    line.repaint();
                }
            }
        }
    }
}
