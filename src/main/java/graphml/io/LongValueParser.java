/*
 * Parses the text content of a node with Long.valueOf and stores the boxed Long through the
 * setter.
 */
package graphml.io;

import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;
import org.w3c.dom.Node;

public class LongValueParser extends ValueParser {
    protected Object parseValue(ParseContext context, Node node) throws ParseException {
        // Normalizing merges adjacent text nodes, so text split across several nodes is read as
        // one value.
        node.normalize();
        Node child = node.getFirstChild();
        // Node type 3 is the DOM text node, so an empty element or one whose first child is an
        // element is rejected with a ParseException. Text that is not an integer fails in
        // Long.valueOf with NumberFormatException.
        if (child != null && child.getNodeType() == Node.TEXT_NODE) {
            return Long.valueOf(child.getNodeValue());
        } else {
            throw new ParseException("Invalid child content for value type long");
        }
    }

    protected void applyValue(ParseContext context, Object target, Object value) {
        this.getSetter().set(target, (Long)value);
    }
}
