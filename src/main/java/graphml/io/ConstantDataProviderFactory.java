/*
 * Provider factory that ignores the document and returns the same data provider for every call, so
 * all documents share that one provider instance.
 */
package graphml.io;

import app.lookup.DataProvider;
import app.graphml.io.output.GraphMLDocument;

class ConstantDataProviderFactory implements DataProviderFactory {
    private final DataProvider dataProvider;
    private final GraphMLParser parser;

    ConstantDataProviderFactory(GraphMLParser parser, DataProvider dataProvider) {
        this.parser = parser;
        this.dataProvider = dataProvider;
    }

    public DataProvider create(GraphMLDocument document) {
        return this.dataProvider;
    }
}
