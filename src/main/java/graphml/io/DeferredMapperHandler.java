/*
 * Deferred element handler that completes the owning conditional handler's mapper future when its
 * deferred end event fires. It completes the future with the data acceptor that was captured when
 * it was queued.
 */
package graphml.io;

import app.graphml.io.input.ElementEndEvent;
import app.graphml.io.input.ElementHandler;
import app.lookup.DataAcceptor;

class DeferredMapperHandler extends ElementHandler {
    private final DataAcceptor mapper;
    private final ConditionalHandler conditional;

    DeferredMapperHandler(ConditionalHandler conditional, DataAcceptor mapper) {
        this.conditional = conditional;
        this.mapper = mapper;
    }

    public void onDeferredEnd(ElementEndEvent event) {
        ConditionalHandler.getMapperFuture(this.conditional).complete(this.mapper);
    }
}
