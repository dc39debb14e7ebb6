/*
 * A port of a node. It has the port configuration it was given by name through the shared
 * PortConfigRegistry, or the default one.
 */
package app.nodeport;

public class NodePort {

    private static final PortConfigRegistry REGISTRY = new PortConfigRegistry();

    PortConfig portConfig = REGISTRY.getDefaultConfiguration();

    public static PortConfigRegistry getPortConfigRegistry() {
        return REGISTRY;
    }
}
