/*
 * A complex value to be written, with the write context that takes its text.
 */
package app.graphml.io.output;

public class SerializationEvent {
    private final WriteContext context;
    private final Object value;

    public SerializationEvent(WriteContext context, Object value) {
        this.context = context;
        this.value = value;
    }

    public WriteContext getContext() {
        return context;
    }

    public Object getValue() {
        return value;
    }
}
