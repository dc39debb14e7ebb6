/*
 * Key-type factory that delegates to GraphMLParser.createKeyType with its stored name, URI, scope
 * and value type. The document passed to create is ignored, so every call builds a key from the
 * same four settings.
 */
package graphml.io;

import app.graphml.io.output.GraphMLDocument;
import app.graphml.io.output.KeyType;

class SimpleKeyTypeFactory implements TypeFactory {
    private final String name;
    private final String uri;
    private final Scope scope;
    private final ValueType type;
    private final GraphMLParser parser;

    SimpleKeyTypeFactory(GraphMLParser parser, String name, String uri, Scope scope, ValueType type) {
        this.parser = parser;
        this.name = name;
        this.uri = uri;
        this.scope = scope;
        this.type = type;
    }

    public KeyType create(GraphMLDocument document) {
        return GraphMLParser.createKeyType(this.name, this.uri, this.scope, this.type);
    }
}
