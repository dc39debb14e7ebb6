/*
 * Serialization callback that forwards every read event to the parser's handleReadEvent. A
 * GraphMLException from the parser propagates to the caller.
 */
package graphml.io;

import app.graphml.io.output.GraphMLException;
import app.graphml.io.output.ReadEvent;
import app.graphml.io.output.SerializationCallback;

class ParserSerializationCallback implements SerializationCallback {
    private final GraphMLParser parser;

    ParserSerializationCallback(GraphMLParser parser) throws GraphMLException {
        this.parser = parser;
    }

    public void handle(ReadEvent event) throws GraphMLException {
        this.parser.handleReadEvent(event);
    }
}
