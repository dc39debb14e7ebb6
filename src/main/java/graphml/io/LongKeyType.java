/*
 * Output key declared with the LONG value type. It reads each item's value through the reader's
 * int accessor, widens it to a boxed Long and writes it as text.
 */
package graphml.io;

import app.graphml.io.output.KeyType;
import app.graphml.io.output.WriteContext;

public class LongKeyType extends KeyType {
    public LongKeyType(String name, Scope scope) {
        super(name, scope, ValueType.LONG);
    }

    protected Object getValue(WriteContext context, Object item) {
        return new Long((long)this.getReader().getInt(item));
    }

    protected void setValue(WriteContext context, Object value) {
        context.getWriter().writeText(value.toString());
    }
}
