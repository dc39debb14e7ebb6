/*
 * Element action that acts only on elements whose name matches. For such an element it creates a
 * value parser for the configured type, attaches the fixed data acceptor, applies the parser and
 * installs it on the element context.
 */
package graphml.io;

import app.lookup.DataAcceptor;
import app.graphml.io.input.ElementAction;
import app.graphml.io.input.ElementContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;

/**
 * The future comes from ConditionalHandler.getMapperFuture because the field is private to that
 * class.
 */
class NamedDataHandler implements ElementAction {
    private final String name;
    private final ValueType valueType;
    private final DataAcceptor dataAcceptor;
    private final GraphMLParser parser;

    NamedDataHandler(GraphMLParser parser, String name, ValueType valueType, DataAcceptor dataAcceptor) throws ParseException {
        this.parser = parser;
        this.name = name;
        this.valueType = valueType;
        this.dataAcceptor = dataAcceptor;
    }

    public void apply(ElementContext context) throws ParseException {
        // Elements with other names are left untouched, so no parser is created or installed for
        // them.
        if (GraphMLParser.matchesName(context.getElement(), this.name)) {
            ValueParser valueParser = GraphMLParser.createParser(this.valueType);
            valueParser.setDataAcceptor(this.dataAcceptor);
            GraphMLParser.applyParser(context, valueParser, true);
            // The instance installed here is the one that was just given the acceptor and applied,
            // and every matching element gets a new parser sharing the same acceptor.
            context.setParser(valueParser);
        }
    }
}
