/*
 * The node cursor of a graph or node list; despite its name it walks nodes.
 */
package app.lookup;

public interface EdgeIterator extends Cursor {

    GraphNode node();

    GraphNode current();
}
