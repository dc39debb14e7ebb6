/*
 * Thrown when a graph cannot be written as GraphML.
 */
package app.graphml.io.output;

public class GraphMLException extends Exception {
    public GraphMLException(String message) {
        super(message);
    }
}
