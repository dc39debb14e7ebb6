/*
 * Hands the force layout to the tasks that put its removed edges back.
 */
package app.layout.force;

class RestoreTaskHost {

    private final ForceLayout layout;

    RestoreTaskHost(ForceLayout layout) {
        this.layout = layout;
    }

    static ForceLayout getLayout(RestoreTaskHost host) {
        return host.layout;
    }
}
