/*
 * Builds the output key type for a given document.
 */
package graphml.io;

import app.graphml.io.output.GraphMLDocument;
import app.graphml.io.output.KeyType;

interface TypeFactory {
    KeyType create(GraphMLDocument document);
}
