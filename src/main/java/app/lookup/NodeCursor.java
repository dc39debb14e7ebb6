/*
 * The node cursor of a graph or node list.
 */
package app.lookup;

public interface NodeCursor extends Cursor {

    GraphNode node();

    GraphNode current();
}
