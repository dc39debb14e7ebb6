/*
 * Creates the value parser to use for the element described by a given context.
 */
package graphml.io;

import app.graphml.io.input.ElementContext;
import app.graphml.io.input.ValueParser;

interface InputHandlerFactory {
    ValueParser create(ElementContext context);
}
