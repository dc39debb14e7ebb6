/*
 * The force layout's table of vertex positions by key: for each key the new position (x, y, z)
 * and the one before it. The layout writes its result into the graph from here.
 */
package app.layout.force;

import java.util.HashMap;
import java.util.Map;

class ForceTable {

    private final Map<Object, double[]> rows = new HashMap<>();

    static ForceTable of(ForceLayout layout) {
        return layout.table;
    }

    void setPosition(Object key, double x, double y, double z) {
        set(key, 0, x, y, z);
    }

    void setOldPosition(Object key, double x, double y, double z) {
        set(key, 3, x, y, z);
    }

    private void set(Object key, int at, double x, double y, double z) {
        double[] row = rows.computeIfAbsent(key, k -> new double[6]);
        row[at] = x;
        row[at + 1] = y;
        row[at + 2] = z;
    }

    /**
     * The new position (x, y, z, then the old x, y, z), or null for a key never moved.
     */
    double[] getPosition(Object key) {
        return rows.get(key);
    }
}
