/*
 * Gets an event for the start of each element of a file being read.
 */
package app.graphml.io.input;

public interface ElementListener {
    void onEvent(ElementEvent event) throws ParseException;
}
