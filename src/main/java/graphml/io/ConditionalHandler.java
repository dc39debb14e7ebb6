/*
 * Element action that joins a predicate, a parser factory and an acceptor factory. For an element
 * that passes the checks, it builds a value parser, attaches the acceptor, installs the parser and
 * queues a deferred handler. That deferred handler later completes this handler's mapper future
 * with the same acceptor, reaching it through getMapperFuture.
 */
package graphml.io;

import app.lookup.DataAcceptor;
import app.graphml.io.input.ElementAction;
import app.graphml.io.input.ElementContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;

class ConditionalHandler implements ElementAction {
    /**
     * When true, elements already marked handled are skipped before the predicate runs.
     */
    private final boolean discardHandled;
    private final InputPredicate queryPredicate;
    private final InputHandlerFactory inputHandlerFactory;
    private final DataAcceptorFactory dataAcceptorFactory;
    /**
     * When true, installing the parser leaves the element's handled flag as it was before
     * setParser, so later actions that discard handled elements still see it.
     */
    private final boolean fallThrough;
    private final MapperFuture mapperFuture;
    private final GraphMLParser parser;

    ConditionalHandler(GraphMLParser parser, boolean discardHandled, InputPredicate queryPredicate, InputHandlerFactory inputHandlerFactory, DataAcceptorFactory dataAcceptorFactory, boolean fallThrough, MapperFuture mapperFuture) throws ParseException {
        this.parser = parser;
        this.discardHandled = discardHandled;
        this.queryPredicate = queryPredicate;
        this.inputHandlerFactory = inputHandlerFactory;
        this.dataAcceptorFactory = dataAcceptorFactory;
        this.fallThrough = fallThrough;
        this.mapperFuture = mapperFuture;
    }

    public void apply(ElementContext context) throws ParseException {
        // Only the handled flag guards entry: with discardHandled false, even handled elements
        // reach the predicate.
        if (!this.discardHandled || !context.isHandled()) {
            if (this.queryPredicate.test(context)) {
                ValueParser valueParser = this.inputHandlerFactory.create(context);
                GraphMLParser.applyParser(context, valueParser, true);
                DataAcceptor acceptor = this.dataAcceptorFactory.create(context);
                // A null acceptor stops the work here: the parser has already been applied to the
                // context, but it is not installed and nothing is queued.
                if (acceptor != null) {
                    valueParser.setDataAcceptor(acceptor);
                    // The flag is captured before setParser so that fall-through mode can restore
                    // it, and an unhandled element then stays unhandled after its parser is
                    // installed.
                    boolean wasHandled = context.isHandled();
                    context.setParser(valueParser);
                    if (this.fallThrough) {
                        context.setHandled(wasHandled);
                    }

                    // One deferred handler is queued for each accepted element, and each one later
                    // completes the same mapper future with that element's acceptor.
                    context.getParseContext().getDeferredQueue().add(new DeferredMapperHandler(this, acceptor));
                }
            }
        }

    }

    // Gives DeferredMapperHandler access to the pending mapper result.
    static MapperFuture getMapperFuture(ConditionalHandler handler) {
        return handler.mapperFuture;
    }
}
