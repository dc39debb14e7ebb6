/*
 * Decides whether a registered output key is written to a given document.
 */
package graphml.io;

import app.graphml.io.output.GraphMLDocument;

public interface DocumentFilter {
    boolean accept(GraphMLDocument document);
}
