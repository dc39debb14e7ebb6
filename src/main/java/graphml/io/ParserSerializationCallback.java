/*
 * Serialization callback that forwards every serialization event to the parser's
 * handleSerializationEvent. A GraphMLException from the parser propagates to the caller.
 */
package graphml.io;

import app.graphml.io.output.GraphMLException;
import app.graphml.io.output.SerializationEvent;
import app.graphml.io.output.SerializationCallback;

class ParserSerializationCallback implements SerializationCallback {
    private final GraphMLParser parser;

    ParserSerializationCallback(GraphMLParser parser) throws GraphMLException {
        this.parser = parser;
    }

    public void handle(SerializationEvent event) throws GraphMLException {
        this.parser.handleSerializationEvent(event);
    }
}
