/*
 * The data flavour of a view graph's clipboard content: one shared instance, which
 * ObjectTransferable compares by reference.
 */
package app.nodeport;

import java.awt.datatransfer.DataFlavor;

final class FlavorRegistry {

    private static final DataFlavor FLAVOR = new DataFlavor(DataPayload.class, "Graph selection");

    static DataFlavor getDataFlavor() {
        return FLAVOR;
    }
}
