/*
 * A data map that can be read and written, such as the node and edge maps of a graph.
 */
package app.lookup;

public interface ValueMap extends DataProvider, DataAcceptor {
}
