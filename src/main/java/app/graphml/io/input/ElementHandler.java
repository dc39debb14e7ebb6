/*
 * Handler subscribed to the end of an element (ParseContext.addElementHandler) or to the end of
 * the parse (the deferred queue); both callbacks do nothing unless overridden.
 */
package app.graphml.io.input;

public abstract class ElementHandler {
    public void onElementEnd(ElementEndEvent event) throws ParseException {
    }

    public void onDeferredEnd(ElementEndEvent event) {
    }
}
