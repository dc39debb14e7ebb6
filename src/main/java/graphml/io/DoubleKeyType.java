/*
 * Output key for double values: it boxes the double read from each item and writes its toString
 * form as text.
 */
package graphml.io;

import app.graphml.io.output.KeyType;
import app.graphml.io.output.WriteContext;

public class DoubleKeyType extends KeyType {
    public DoubleKeyType(String name, Scope scope) {
        super(name, scope, ValueType.DOUBLE);
    }

    protected Object getValue(WriteContext context, Object item) {
        return new Double(this.getReader().getDouble(item));
    }

    protected void writeValue(WriteContext context, Object value) {
        context.getWriter().writeText(value.toString());
    }
}
