/*
 * The end of an element (or, for deferred handlers, of the whole document).
 */
package app.graphml.io.input;

import org.w3c.dom.Element;

public class ElementEndEvent extends ElementEvent {
    public ElementEndEvent(ParseContext context, Element element) {
        super(context, element);
    }
}
