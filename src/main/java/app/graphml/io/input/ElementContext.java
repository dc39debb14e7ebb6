/*
 * The context of one key definition element while the element actions run: the value parsers
 * installed for the key (each gets the key's values) and whether an action has handled it.
 */
package app.graphml.io.input;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;

public class ElementContext {
    private final ParseContext context;
    private final Element element;
    private final List<ValueParser> parsers = new ArrayList<>();
    private boolean handled;

    public ElementContext(ParseContext context, Element element) {
        this.context = context;
        this.element = element;
    }

    public Element getElement() {
        return element;
    }

    public ParseContext getParseContext() {
        return context;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public List<ValueParser> getParsers() {
        return parsers;
    }

    /**
     * Installs a parser that reads the key's data values, and marks the key handled.
     */
    public void setParser(ValueParser parser) {
        parsers.add(parser);
        this.handled = true;
    }
}
