/*
 * Builds a new output key descriptor for an attribute each time create is called, copying in the
 * stored name, scope, value type, serialization callback and URI. All settings are fixed at
 * construction, so every document gets an equal but separate key object.
 */
package graphml.io;

import app.graphml.io.output.AttributeKey;
import app.graphml.io.output.GraphMLDocument;
import app.graphml.io.output.KeyType;
import app.graphml.io.output.SerializationCallback;

class AttributeFactory implements TypeFactory {
    private final String name;
    private final Scope scope;
    private final ValueType type;
    private final SerializationCallback serializationCallback;
    private final String uri;
    private final GraphMLParser parser;

    AttributeFactory(GraphMLParser parser, String name, Scope scope, ValueType type, SerializationCallback serializationCallback, String uri) {
        this.parser = parser;
        this.name = name;
        this.scope = scope;
        this.type = type;
        this.serializationCallback = serializationCallback;
        this.uri = uri;
    }

    public KeyType create(GraphMLDocument document) {
        AttributeKey key = new AttributeKey(this.name, this.scope, this.type);
        key.setSerializationCallback(this.serializationCallback);
        key.setUri(this.uri);
        // The key starts with no value marked, so a caller that wants a default must set one after
        // create returns.
        key.setHasValue(false);
        return key;
    }
}
