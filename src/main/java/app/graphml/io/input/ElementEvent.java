/*
 * An element of a file being read, with the context of the parse.
 */
package app.graphml.io.input;

import org.w3c.dom.Element;

public class ElementEvent {
    private final ParseContext context;
    private final Element element;

    public ElementEvent(ParseContext context, Element element) {
        this.context = context;
        this.element = element;
    }

    public ParseContext getContext() {
        return context;
    }

    public Element getElement() {
        return element;
    }
}
