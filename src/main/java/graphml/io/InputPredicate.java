/*
 * Test over an element context that decides whether a handler applies to the current element.
 */
package graphml.io;

import app.graphml.io.input.ElementContext;

public interface InputPredicate {
    boolean test(ElementContext context);
}
