/*
 * A group of nodes with a node cursor over them; a graph is the group of all its nodes.
 */
package app.lookup;

public interface NodeSet {

    NodeCursor nodes();
}
