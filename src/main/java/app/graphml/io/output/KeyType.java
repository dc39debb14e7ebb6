/*
 * An output key: its definition (name, scope, value type, optional default) and the reading of
 * each item's value from a data provider and the writing of it as a data element.
 */
package app.graphml.io.output;

import app.lookup.DataProvider;
import graphml.io.Scope;
import graphml.io.ValueType;

public abstract class KeyType {
    final String name;
    final Scope scope;
    final ValueType type;
    private String uri;
    Object value;
    boolean hasValue;
    private DataProvider reader;

    protected KeyType(String name, Scope scope, ValueType type) {
        this.name = name;
        this.scope = scope;
        this.type = type;
    }

    public DataProvider getReader() {
        return reader;
    }

    public void setReader(DataProvider reader) {
        this.reader = reader;
    }

    /**
     * The item's value, or null to write no data element for it.
     */
    protected Object getValue(WriteContext context, Object item) {
        return getReader().get(item);
    }

    protected abstract void writeValue(WriteContext context, Object value) throws GraphMLException;

    /**
     * The key's default value, written when hasValue is set.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
