/*
 * Listener that, when applied to a document, hands that document to the parser's addOutputKeys. A
 * GraphMLException raised while reading propagates to the caller.
 */
package graphml.io;

import app.graphml.io.output.GraphMLDocument;
import app.graphml.io.output.GraphMLListener;
import app.graphml.io.output.GraphMLException;

class ParserGraphMLListener implements GraphMLListener {
    private final GraphMLParser parser;

    ParserGraphMLListener(GraphMLParser parser) throws GraphMLException {
        this.parser = parser;
    }

    public void apply(GraphMLDocument document) throws GraphMLException {
        this.parser.addOutputKeys(document);
    }
}
