/*
 * The context in which key types write their values: the document being written.
 */
package app.graphml.io.output;

public class WriteContext {
    private final GraphMLDocument document;

    WriteContext(GraphMLDocument document) {
        this.document = document;
    }

    public GraphMLDocument getWriter() {
        return document;
    }
}
