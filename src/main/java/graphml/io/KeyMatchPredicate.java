/*
 * Predicate that accepts an element only when its name, scope and value type all match the stored
 * ones, using the parser's static matchers.
 */
package graphml.io;

import app.graphml.io.input.ElementContext;

class KeyMatchPredicate implements InputPredicate {
    private final String name;
    private final Scope scope;
    private final ValueType valueType;
    private final GraphMLParser parser;

    KeyMatchPredicate(GraphMLParser parser, String name, Scope scope, ValueType valueType) {
        this.parser = parser;
        this.name = name;
        this.scope = scope;
        this.valueType = valueType;
    }

    public boolean test(ElementContext context) {
        // The checks short-circuit from left to right: scope and type are tested only after the
        // name matches, so a name mismatch returns false at once.
        return GraphMLParser.matchesName(context.getElement(), this.name) && GraphMLParser.matchesScope(context.getElement(), this.scope) && GraphMLParser.matchesType(context.getElement(), this.valueType);
    }
}
