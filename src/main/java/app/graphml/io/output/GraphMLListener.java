/*
 * Told of a document before it is written, so it can add the key types to write.
 */
package app.graphml.io.output;

public interface GraphMLListener {
    void apply(GraphMLDocument document) throws GraphMLException;
}
