/*
 * A named set of parts for node ports (PortConfigRegistry, NodePort).
 */
package app.nodeport;

class PortConfig {

    final String name;

    PortShape shape;
    PortLabel label;
    PortStyle style;
    PortColor color;
    PortFont font;
    PortBorder border;
    PortHandle handle;

    PortConfig(String name) {
        this.name = name;
    }
}
