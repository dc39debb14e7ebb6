/*
 * Hands the force layout to the tasks that put its removed edges back.
 */
package app.layout.force;

class EdgeRemover {

    private final ForceLayout layout;

    EdgeRemover(ForceLayout layout) {
        this.layout = layout;
    }

    static ForceLayout getLayout(EdgeRemover remover) {
        return remover.layout;
    }
}
