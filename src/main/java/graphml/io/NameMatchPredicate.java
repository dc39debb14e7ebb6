/*
 * Predicate that accepts an element whose name matches the stored name, checking neither scope nor
 * value type.
 */
package graphml.io;

import app.graphml.io.input.ElementContext;

class NameMatchPredicate implements InputPredicate {
    private final String name;
    private final GraphMLParser parser;

    NameMatchPredicate(GraphMLParser parser, String name) {
        this.parser = parser;
        this.name = name;
    }

    public boolean test(ElementContext context) {
        return GraphMLParser.matchesName(context.getElement(), this.name);
    }
}
