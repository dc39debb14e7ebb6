/*
 * A change of a TreeRegistry's hierarchy: 0 insert, 1 remove, 2 change, 3 and 8 folder move
 * (node is a Folder), 4 expanded state, 10 and 11 begin and end of a batch.
 */
package view.tree;

import java.util.EventObject;

public class GraphEvent extends EventObject {

    private final byte type;

    private final Object parent;

    private final Object node;

    public GraphEvent(Object source, byte type, Object parent, Object node) {
        super(source);
        this.type = type;
        this.parent = parent;
        this.node = node;
    }

    public byte getType() {
        return type;
    }

    public Object getParent() {
        return parent;
    }

    public Object getNode() {
        return node;
    }
}
