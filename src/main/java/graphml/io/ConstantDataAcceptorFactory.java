/*
 * Acceptor factory that ignores the context and returns the same data acceptor for every element.
 * If that acceptor is null, ConditionalHandler skips installing the parser.
 */
package graphml.io;

import app.lookup.DataAcceptor;
import app.graphml.io.input.ElementContext;

class ConstantDataAcceptorFactory implements DataAcceptorFactory {
    private final DataAcceptor dataAcceptor;
    private final GraphMLParser parser;

    ConstantDataAcceptorFactory(GraphMLParser parser, DataAcceptor dataAcceptor) {
        this.parser = parser;
        this.dataAcceptor = dataAcceptor;
    }

    public DataAcceptor create(ElementContext context) {
        return this.dataAcceptor;
    }
}
