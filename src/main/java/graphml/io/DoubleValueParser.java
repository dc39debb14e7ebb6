/*
 * Parses a double from the text content of a node and stores it through the setter as a primitive
 * double.
 */
package graphml.io;

import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;
import org.w3c.dom.Node;

public class DoubleValueParser extends ValueParser {
    protected Object parseValue(ParseContext context, Node node) throws ParseException {
        // Normalizing merges adjacent text nodes, so text split into "1." and "5" is read as the
        // single value "1.5".
        node.normalize();
        Node child = node.getFirstChild();
        // Node type 3 is the DOM text node, so an empty element or one whose first child is an
        // element is rejected. Malformed text fails in Double.valueOf with NumberFormatException
        // instead.
        if (child != null && child.getNodeType() == Node.TEXT_NODE) {
            return Double.valueOf(child.getNodeValue());
        } else {
            throw new ParseException("Invalid child content for value type double");
        }
    }

    protected void applyValue(ParseContext context, Object target, Object value) {
        this.getSetter().set(target, ((Double)value).doubleValue());
    }
}
