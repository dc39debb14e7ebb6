/*
 * Runs for each key definition of a file being read; it may install a value parser for the key.
 */
package app.graphml.io.input;

public interface ElementAction {
    void apply(ElementContext context) throws ParseException;
}
