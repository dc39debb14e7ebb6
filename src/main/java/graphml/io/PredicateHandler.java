/*
 * Element action that, when its predicate accepts the element, creates a parser for the configured
 * value type, gives it the fixed acceptor, applies it and installs it on the context. Unlike
 * ConditionalHandler, it ignores the handled flag and queues no deferred work.
 */
package graphml.io;

import app.graphml.io.input.ElementAction;
import app.graphml.io.input.ElementContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;
import app.lookup.DataAcceptor;

class PredicateHandler implements ElementAction {
    private final InputPredicate keyDefinitionPredicate;
    private final ValueType valueType;
    private final DataAcceptor dataAcceptor;
    private final GraphMLParser parser;

    PredicateHandler(GraphMLParser parser, InputPredicate keyDefinitionPredicate, ValueType valueType, DataAcceptor dataAcceptor) throws ParseException {
        this.parser = parser;
        this.keyDefinitionPredicate = keyDefinitionPredicate;
        this.valueType = valueType;
        this.dataAcceptor = dataAcceptor;
    }

    public void apply(ElementContext context) throws ParseException {
        // Rejected elements get no parser, and every accepted element gets a new parser that
        // shares the same acceptor.
        if (this.keyDefinitionPredicate.test(context)) {
            ValueParser valueParser = GraphMLParser.createParser(this.valueType);
            valueParser.setDataAcceptor(this.dataAcceptor);
            GraphMLParser.applyParser(context, valueParser, true);
            context.setParser(valueParser);
        }
    }
}
