/*
 * Supplies the data acceptor that receives an element's parsed values. ConditionalHandler treats a
 * null result as a reason to skip the element.
 */
package graphml.io;

import app.lookup.DataAcceptor;
import app.graphml.io.input.ElementContext;

interface DataAcceptorFactory {
    DataAcceptor create(ElementContext context);
}
