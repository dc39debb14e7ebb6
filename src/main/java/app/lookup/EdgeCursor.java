/*
 * The edge cursor of a graph, a node or an edge list.
 */
package app.lookup;

public interface EdgeCursor extends Cursor {

    GraphEdge edge();

    GraphEdge current();
}
