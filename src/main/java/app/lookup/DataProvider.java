/*
 * The read side of a data map: values stored for graph elements or other keys.
 */
package app.lookup;

public interface DataProvider {

    Object get(Object key);

    int getInt(Object key);

    double getDouble(Object key);

    boolean getBool(Object key);
}
