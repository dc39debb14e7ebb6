/*
 * Output key for string values that keeps track of whether a value has been set. The string is
 * written unchanged, and a null value writes nothing.
 */
package graphml.io;

import app.graphml.io.output.KeyType;
import app.graphml.io.output.WriteContext;

public class StringKeyType extends KeyType {
    public StringKeyType(String name, Scope scope) {
        super(name, scope, ValueType.STRING);
        // Starting from null leaves the key marked as having no value.
        this.setValue(null);
        this.setHasValue(false);
    }

    public void setValue(Object value) {
        super.setValue(value);
        // A non-null value marks the key as having a value, but when GraphMLParser.flowFlag is
        // true the mark is cleared again straight after. A null value always clears it.
        if (value != null) {
            this.setHasValue(true);
            if (!GraphMLParser.flowFlag) {
                return;
            }
        }
        this.setHasValue(false);
    }

    protected void writeValue(WriteContext context, Object value) {
        if (value != null) {
            context.getWriter().writeString((String)value);
        }

    }
}
