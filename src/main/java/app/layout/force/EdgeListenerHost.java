/*
 * Hands the force layout to the listeners it makes.
 */
package app.layout.force;

class EdgeListenerHost {

    private final ForceLayout forceLayout;

    EdgeListenerHost(ForceLayout forceLayout) {
        this.forceLayout = forceLayout;
    }

    static ForceLayout getForceLayout(EdgeListenerHost host) {
        return host.forceLayout;
    }
}
