/*
 * Output key for boolean values: it reads a boolean from each item and writes it as text.
 */
package graphml.io;

import app.graphml.io.output.KeyType;
import app.graphml.io.output.WriteContext;

public class BooleanKeyType extends KeyType {
    public BooleanKeyType(String name, Scope scope) {
        super(name, scope, ValueType.BOOLEAN);
    }

    protected Object getValue(WriteContext context, Object item) {
        // The primitive is mapped onto the shared Boolean constants, so writeValue writes the text
        // true or false.
        return this.getReader().getBool(item) ? Boolean.TRUE : Boolean.FALSE;
    }

    protected void writeValue(WriteContext context, Object value) {
        context.getWriter().writeText(value.toString());
    }
}
