/*
 * Value parser that passes the whole DOM node to ValueReader.read and returns its result, without
 * the text-node check the numeric parsers make.
 */
package graphml.io;

import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;
import app.graphml.io.input.ValueReader;
import org.w3c.dom.Node;

public class ObjectValueParser extends ValueParser {
    protected Object parseValue(ParseContext context, Node node) throws ParseException {
        return ValueReader.read(node);
    }
}
