/*
 * Value parser for boolean keys: the text child, "true" in any case or "1", set as a boolean.
 */
package graphml.io;

import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;
import org.w3c.dom.Node;

public class BooleanValueParser extends ValueParser {
    protected Object parseValue(ParseContext context, Node node) throws ParseException {
        node.normalize();
        Node child = node.getFirstChild();
        if (child != null && child.getNodeType() == Node.TEXT_NODE) {
            return "1".equals(child.getNodeValue()) || Boolean.parseBoolean(child.getNodeValue());
        }
        throw new ParseException("Invalid child content for value type boolean");
    }

    protected void applyValue(ParseContext context, Object target, Object value) {
        this.getSetter().set(target, ((Boolean) value).booleanValue());
    }
}
