/*
 * Writes a complex value of an attribute key.
 */
package app.graphml.io.output;

public interface SerializationCallback {
    void handle(SerializationEvent event) throws GraphMLException;
}
