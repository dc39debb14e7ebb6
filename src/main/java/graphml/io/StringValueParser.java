/*
 * Value parser for string keys: the text content of the data element, empty for no content.
 */
package graphml.io;

import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ValueParser;
import org.w3c.dom.Node;

public class StringValueParser extends ValueParser {
    protected Object parseValue(ParseContext context, Node node) {
        return node.getTextContent();
    }
}
