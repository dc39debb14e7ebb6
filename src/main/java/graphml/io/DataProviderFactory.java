/*
 * Supplies the data provider to use for a given output document.
 */
package graphml.io;

import app.lookup.DataProvider;
import app.graphml.io.output.GraphMLDocument;

interface DataProviderFactory {
    DataProvider create(GraphMLDocument document);
}
