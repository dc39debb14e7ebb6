/*
 * Output key for float values: it reads a double from each item, narrows it to float, which can
 * round the value, and writes its toString form.
 */
package graphml.io;

import app.graphml.io.output.KeyType;
import app.graphml.io.output.WriteContext;

public class FloatKeyType extends KeyType {
    public FloatKeyType(String name, Scope scope) {
        super(name, scope, ValueType.FLOAT);
    }

    protected Object getValue(WriteContext context, Object item) {
        return new Float((float)this.getReader().getDouble(item));
    }

    protected void writeValue(WriteContext context, Object value) {
        context.getWriter().writeText(value.toString());
    }
}
