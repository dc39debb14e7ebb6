/*
 * Hands the force layout to the listeners it makes.
 */
package app.layout.force;

class ListenerHost {

    private final ForceLayout forceLayout;

    ListenerHost(ForceLayout forceLayout) {
        this.forceLayout = forceLayout;
    }

    static ForceLayout getForceLayout(ListenerHost host) {
        return host.forceLayout;
    }
}
