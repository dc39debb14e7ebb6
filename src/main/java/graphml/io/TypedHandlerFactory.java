/*
 * Input handler factory that ignores the element context and returns a new value parser for its
 * fixed value type on each call, through GraphMLParser.createParser.
 */
package graphml.io;

import app.graphml.io.input.ElementContext;
import app.graphml.io.input.ValueParser;

class TypedHandlerFactory implements InputHandlerFactory {
    private final ValueType valueType;
    private final GraphMLParser parser;

    TypedHandlerFactory(GraphMLParser parser, ValueType valueType) {
        this.parser = parser;
        this.valueType = valueType;
    }

    public ValueParser create(ElementContext context) {
        return GraphMLParser.createParser(this.valueType);
    }
}
