/*
 * Output key for int values: it boxes the int read from each item and writes its toString form as
 * text.
 */
package graphml.io;

import app.graphml.io.output.KeyType;
import app.graphml.io.output.WriteContext;

public class IntKeyType extends KeyType {
    public IntKeyType(String name, Scope scope) {
        super(name, scope, ValueType.INT);
    }

    protected Object getValue(WriteContext context, Object item) {
        return new Integer(this.getReader().getInt(item));
    }

    protected void writeValue(WriteContext context, Object value) {
        context.getWriter().writeText(value.toString());
    }
}
