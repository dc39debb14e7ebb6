/*
 * Thrown when a GraphML file cannot be read.
 */
package app.graphml.io.input;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
