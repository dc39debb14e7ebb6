/*
 * Base class for ValueMap implementations in which each typed setter and getter pair stands alone
 * and does nothing until it is overridden.
 */
package app.util;

import app.lookup.ValueMap;

/**
 * AbstractValueMap is an adapter class that makes implementing the ValueMap
 * interface easier.
 * All getters (get, getBool, getInt, getDouble) return default values and
 * all setters ignore their arguments; subclasses override the methods they
 * need.
 * -
 * @see app.lookup.ValueMap 
 */
public abstract class AbstractValueMap implements ValueMap {
    
    public AbstractValueMap() {
    }
    
    public void set(Object key, Object value) {
    }
    
    /**
     * Overriding a getter without its setter gives a read-only map whose writes are dropped, since
     * the inherited set methods store nothing.
     */
    public Object get(Object key) {
        return null;
    }
    
    public void setBool(Object key, boolean b) {
    }
    
    public boolean getBool(Object key) {
        return false;
    }

    public void setDouble(Object key, double d) {
    }
    
    public double getDouble(Object key) {
        return 0.0;
    }

    public void setInt(Object key, int i) {
    }
    
    public int getInt(Object key) {
        return 0;
    }

}
