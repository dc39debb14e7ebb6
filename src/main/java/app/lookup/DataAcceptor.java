/*
 * The write side of a data map.
 */
package app.lookup;

public interface DataAcceptor {

    void set(Object key, Object value);

    void setInt(Object key, int value);

    void setDouble(Object key, double value);

    void setBool(Object key, boolean value);
}
