/*
 * Ranks two objects by comparing the integer order ids a lookup returns for them, so a sort with
 * it follows those stored ids.
 */
package app.graph.order;

import app.lookup.DataProvider;
import app.lookup.Graph;
import app.util.IntCompare;

import java.util.Comparator;

/**
 * Orders objects by the integer order id stored for them.
 */
class OrderIdComparator implements Comparator {

    private final Graph graph;
    /**
     * Read on every comparison, so the ids it returns must not change while a sort runs.
     */
    private final DataProvider edge2OrderId;

    // ____________________________________________________________

    /**
     * Constructor
     *
     * @param graph        the owning instance
     * @param edge2OrderId lookup that maps each object to its order id
     */
    OrderIdComparator(Graph graph, DataProvider edge2OrderId) {
        this.graph = graph;
        this.edge2OrderId = edge2OrderId;
    }

    // ____________________________________________________________

    @Override
    public int compare(Object object1, Object object2) {
        // Only the two looked-up ids decide the result.
        return IntCompare.compare(
                edge2OrderId.getInt(object1),
                edge2OrderId.getInt(object2));
    }
}
