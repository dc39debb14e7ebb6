/*
 * The result of an input registration: completed with the data acceptor once a key of the file
 * has been bound to it (again for each further key).
 */
package graphml.io;

import app.lookup.DataAcceptor;

public class MapperFuture {
    private DataAcceptor acceptor;

    public void complete(DataAcceptor acceptor) {
        this.acceptor = acceptor;
    }

    public boolean isDone() {
        return acceptor != null;
    }

    public DataAcceptor get() {
        return acceptor;
    }
}
