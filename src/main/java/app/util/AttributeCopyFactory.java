/*
 * Copies the values that the source graph's data provider under one key holds for the copied
 * nodes and edges into the target graph's map under that key, creating the map when the target
 * has none it can write to.
 */
package app.util;

import app.lookup.DataAcceptor;
import app.lookup.DataProvider;
import app.lookup.Graph;

import java.util.Iterator;
import java.util.Map;

class AttributeCopyFactory extends ForwardingCopyFactory {

    private final Object key;

    AttributeCopyFactory(GraphCopyFactory inner, Object key) {
        super(inner);
        this.key = key;
    }

    public void postCopy(Graph source, Graph target, Map nodeMap, Map edgeMap) {
        super.postCopy(source, target, nodeMap, edgeMap);
        DataProvider from = source.getDataProvider(key);
        if (from == null) {
            return;
        }
        DataProvider to = target.getDataProvider(key);
        if (!(to instanceof DataAcceptor)) {
            to = DataMaps.create();
            target.addDataProvider(key, to);
        }
        copy(from, (DataAcceptor) to, nodeMap);
        if (edgeMap != null) {
            copy(from, (DataAcceptor) to, edgeMap);
        }
    }

    private static void copy(DataProvider from, DataAcceptor to, Map originalToCopy) {
        for (Iterator it = originalToCopy.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            to.set(entry.getValue(), from.get(entry.getKey()));
        }
    }
}
