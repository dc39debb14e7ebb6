/*
 * Parses an int from the text content of a node and stores it through the setter as a primitive
 * int.
 */
package graphml.io;

import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;
import org.w3c.dom.Node;

public class IntValueParser extends ValueParser {
    protected Object parseValue(ParseContext context, Node node) throws ParseException {
        // Normalizing merges adjacent text nodes, so text split into "4" and "2" is read as the
        // single value "42".
        node.normalize();
        Node child = node.getFirstChild();
        // Node type 3 is the DOM text node, so an empty element or one whose first child is an
        // element is rejected. Text that is not an integer fails in Integer.valueOf with
        // NumberFormatException.
        if (child != null && child.getNodeType() == Node.TEXT_NODE) {
            return Integer.valueOf(child.getNodeValue());
        } else {
            throw new ParseException("Invalid child content for value type int");
        }
    }

    protected void applyValue(ParseContext context, Object target, Object value) {
        this.getSetter().set(target, ((Integer)value).intValue());
    }
}
