/*
 * Base of the XML element handlers: parse(element) resets
 * the handler, passes each attribute to addProperty(name, value), each child element to the
 * handler registered under its name (then onChildParsed) and ends with finish(). As a value
 * parser it reads the first element inside a data element and gives getResult() as the value.
 */
package app.graphml.edge;

import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;

import java.util.HashMap;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class XmlElementHandler extends ValueParser {
    protected final Map attributes = new HashMap();
    private final Map handlers = new HashMap();

    public void addProperty(String key, String value) {
        attributes.put(key, value);
    }

    public void addChildHandler(String key, XmlElementHandler handler) {
        handlers.put(key, handler);
    }

    /**
     * Called before a child element is handed to the handler registered under its name.
     */
    public void startElement(String name) {
    }

    public void reset() {
        attributes.clear();
    }

    public void onChildParsed(XmlElementHandler child) {
    }

    public void finish() {
    }

    public Object getResult() {
        return null;
    }

    /**
     * The loadable name of a class named in the file.
     */
    protected String resolveClassName(String name) {
        return ClassNames.resolve(name);
    }

    public String getString(String key) {
        return (String) attributes.get(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public double getDouble(String key) {
        return getNumber(key, 0);
    }

    public double getNumber(String key, double defaultValue) {
        String value = getString(key);
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    public void parse(Element element) {
        reset();
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            addProperty(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
                startElement(name);
                XmlElementHandler handler = (XmlElementHandler) handlers.get(name);
                if (handler != null) {
                    handler.parse((Element) child);
                    onChildParsed(handler);
                }
            }
        }
        finish();
    }

    protected Object parseValue(ParseContext context, Node node) throws ParseException {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                parse((Element) child);
                return getResult();
            }
        }
        throw new ParseException("Invalid child content for an element handler");
    }
}
