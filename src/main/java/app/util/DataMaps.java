/*
 * Ready-made value maps: one backed by a hash map, and ones backed by arrays indexed by the
 * node's index().
 */
package app.util;

import app.lookup.GraphNode;
import app.lookup.ValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DataMaps {

    private DataMaps() {
    }

    /**
     * A map for any keys; a missing key reads as null, 0 or false.
     */
    public static ValueMap create() {
        return new Boxing() {
            private final Map<Object, Object> values = new HashMap<>();

            public void set(Object key, Object value) {
                values.put(key, value);
            }

            public Object get(Object key) {
                return values.get(key);
            }
        };
    }

    public static ValueMap wrap(final Object[] values) {
        return new Boxing() {
            public void set(Object key, Object value) {
                values[((GraphNode) key).index()] = value;
            }

            public Object get(Object key) {
                return values[((GraphNode) key).index()];
            }
        };
    }

    public static ValueMap wrap(final int[] values) {
        return new Boxing() {
            public void set(Object key, Object value) {
                values[((GraphNode) key).index()] = ((Number) value).intValue();
            }

            public Object get(Object key) {
                return values[((GraphNode) key).index()];
            }
        };
    }

    /**
     * Stores the typed values boxed through set and reads them back through get.
     */
    private abstract static class Boxing extends AbstractValueMap {

        public void setInt(Object key, int i) {
            set(key, i);
        }

        public int getInt(Object key) {
            Object v = get(key);
            return v == null ? 0 : ((Number) v).intValue();
        }

        public void setDouble(Object key, double d) {
            set(key, d);
        }

        public double getDouble(Object key) {
            Object v = get(key);
            return v == null ? 0 : ((Number) v).doubleValue();
        }

        public void setBool(Object key, boolean b) {
            set(key, b);
        }

        public boolean getBool(Object key) {
            Object v = get(key);
            return v != null && (Boolean) v;
        }
    }
}
