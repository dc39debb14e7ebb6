/*
 * Gets each key definition element of a file being read, once the element has ended.
 */
package app.graphml.io.input;

import org.w3c.dom.Element;

public interface DefinitionHandler {
    void handle(ParseContext context, Element keyDefinition) throws ParseException;
}
