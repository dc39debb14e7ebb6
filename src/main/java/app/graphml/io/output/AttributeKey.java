/*
 * Output key whose values are written by a serialization callback (complex values).
 */
package app.graphml.io.output;

import graphml.io.Scope;
import graphml.io.ValueType;

public class AttributeKey extends KeyType {
    private SerializationCallback callback;

    public AttributeKey(String name, Scope scope, ValueType type) {
        super(name, scope, type);
    }

    public void setSerializationCallback(SerializationCallback callback) {
        this.callback = callback;
    }

    protected void writeValue(WriteContext context, Object value) throws GraphMLException {
        callback.handle(new SerializationEvent(context, value));
    }
}
