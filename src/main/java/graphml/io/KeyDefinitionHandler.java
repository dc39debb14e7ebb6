/*
 * Waits for the end of a key definition element, then passes the captured definition element to a
 * definition handler and registers itself on the context's deferred queue.
 */
package graphml.io;

import app.graphml.io.input.DefinitionHandler;
import app.graphml.io.input.ElementEndEvent;
import app.graphml.io.input.ElementHandler;
import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ParseException;
import org.w3c.dom.Element;

class KeyDefinitionHandler extends ElementHandler {
    private final DefinitionHandler handler;
    private final ParseContext context;
    private final Element keyDefinition;

    KeyDefinitionHandler(DefinitionHandler handler, ParseContext context, Element keyDefinition) throws ParseException {
        this.handler = handler;
        this.context = context;
        this.keyDefinition = keyDefinition;
    }

    public void onElementEnd(ElementEndEvent event) throws ParseException {
        this.handler.handle(this.context, this.keyDefinition);
        // Registration comes after handle, so if handle throws a ParseException this handler is
        // never queued.
        this.context.getDeferredQueue().add(this);
    }
}
