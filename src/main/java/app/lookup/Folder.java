/*
 * The members of a group that leave it together: its child nodes and the node that held them.
 */
package app.lookup;

public class Folder {

    private final NodeChainList children;

    private final Object parentNode;

    public Folder(NodeChainList children, Object parentNode) {
        this.children = children;
        this.parentNode = parentNode;
    }

    /**
     * A fresh cursor over the child nodes, in their order.
     */
    public NodeCursor childNodes() {
        return children.nodes();
    }

    public Object parentNode() {
        return parentNode;
    }
}
