/*
 * Output key declared with the LONG value type. It reads each item's number through the reader's
 * get, as a boxed Long (none when the item has no value), and writes it as text.
 */
package graphml.io;

import app.graphml.io.output.KeyType;
import app.graphml.io.output.WriteContext;

public class LongKeyType extends KeyType {
    public LongKeyType(String name, Scope scope) {
        super(name, scope, ValueType.LONG);
    }

    protected Object getValue(WriteContext context, Object item) {
        Object value = this.getReader().get(item);
        return value == null ? null : new Long(((Number)value).longValue());
    }

    protected void writeValue(WriteContext context, Object value) {
        context.getWriter().writeText(value.toString());
    }
}
