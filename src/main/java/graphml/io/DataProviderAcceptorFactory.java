/*
 * Acceptor factory that looks up the data acceptor in the parse context's data store under a fixed
 * key, so each parse can supply its own acceptor.
 */
package graphml.io;

import app.lookup.DataAcceptor;
import app.graphml.io.input.ElementContext;

class DataProviderAcceptorFactory implements DataAcceptorFactory {
    private final Object dataProviderKey;
    private final GraphMLParser parser;

    DataProviderAcceptorFactory(GraphMLParser parser, Object dataProviderKey) {
        this.parser = parser;
        this.dataProviderKey = dataProviderKey;
    }

    public DataAcceptor create(ElementContext context) {
        // Whatever the store holds under the key is cast, so a value that is not an acceptor
        // throws ClassCastException, and a null entry is returned as null.
        return (DataAcceptor)context.getParseContext().getDataStore().get(this.dataProviderKey);
    }
}
