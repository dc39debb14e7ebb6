/*
 * Document filter that accepts every document: accept returns true whatever its argument, null
 * included.
 */
package graphml.io;

import app.graphml.io.output.GraphMLDocument;

class AcceptAllDocumentFilter implements DocumentFilter {
    private final GraphMLParser parser;

    AcceptAllDocumentFilter(GraphMLParser parser) {
        this.parser = parser;
    }

    public boolean accept(GraphMLDocument document) {
        return true;
    }
}
