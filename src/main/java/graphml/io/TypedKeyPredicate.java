/*
 * Predicate that accepts an element only when its name, value type and scope all match the stored
 * ones.
 */
package graphml.io;

import app.graphml.io.input.ElementContext;

class TypedKeyPredicate implements InputPredicate {
    private final String name;
    private final ValueType valueType;
    private final Scope scope;
    private final GraphMLParser parser;

    TypedKeyPredicate(GraphMLParser parser, String name, ValueType valueType, Scope scope) {
        this.parser = parser;
        this.name = name;
        this.valueType = valueType;
        this.scope = scope;
    }

    public boolean test(ElementContext context) {
        // The checks short-circuit in the order name, type, scope, so a later check runs only if
        // every earlier one passed.
        return GraphMLParser.matchesName(context.getElement(), this.name) && GraphMLParser.matchesType(context.getElement(), this.valueType) && GraphMLParser.matchesScope(context.getElement(), this.scope);
    }
}
