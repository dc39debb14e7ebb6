/*
 * Predicate that accepts an element only when the parse context's data store holds a data acceptor
 * under the stored key and the element also matches the name, value type and scope.
 */
package graphml.io;

import app.lookup.DataAcceptor;
import app.graphml.io.input.ElementContext;

class DataProviderPredicate implements InputPredicate {
    private final Object dataProviderKey;
    private final String name;
    private final ValueType valueType;
    private final Scope scope;
    private final GraphMLParser parser;

    DataProviderPredicate(GraphMLParser parser, Object dataProviderKey, String name, ValueType valueType, Scope scope) {
        this.parser = parser;
        this.dataProviderKey = dataProviderKey;
        this.name = name;
        this.valueType = valueType;
        this.scope = scope;
    }

    public boolean test(ElementContext context) {
        // The store check runs first, so a missing entry, a null entry or a value of another type
        // returns false before any element matching is done.
        return context.getParseContext().getDataStore().get(this.dataProviderKey) instanceof DataAcceptor && GraphMLParser.matchesName(context.getElement(), this.name) && GraphMLParser.matchesType(context.getElement(), this.valueType) && GraphMLParser.matchesScope(context.getElement(), this.scope);
    }
}
