/*
 * Predicate that accepts an element when its name and scope match, without looking at the value
 * type. The scope check runs only after the name check passes.
 */
package graphml.io;

import app.graphml.io.input.ElementContext;

class ScopedKeyPredicate implements InputPredicate {
    private final String name;
    private final Scope scope;
    private final GraphMLParser parser;

    ScopedKeyPredicate(GraphMLParser parser, String name, Scope scope) {
        this.parser = parser;
        this.name = name;
        this.scope = scope;
    }

    public boolean test(ElementContext context) {
        return GraphMLParser.matchesName(context.getElement(), this.name) && GraphMLParser.matchesScope(context.getElement(), this.scope);
    }
}
