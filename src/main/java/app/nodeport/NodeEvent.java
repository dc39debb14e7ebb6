/*
 * The rows below one row: for a group row they are announced by a builder of their own, once the
 * group row itself is announced; until then the event is pending.
 */
package app.nodeport;

final class NodeEvent implements Steppable {

    private final EventBuilder builder;

    private final Object row;

    NodeEvent(EventBuilder builder, Object row) {
        this.builder = builder;
        this.row = row;
    }

    public boolean step() {
        if (!builder.hierarchy.isGroupNode(row)) {
            return true;
        }
        if (!builder.announced.contains(row)) {
            return false;
        }
        Object[] path = new Object[builder.path.length + 1];
        System.arraycopy(builder.path, 0, path, 0, builder.path.length);
        path[builder.path.length] = row;
        return new EventBuilder(builder.hierarchy.model, path, builder.queue).announce();
    }
}
