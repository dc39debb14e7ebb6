/*
 * Reads the value of a data (or default) element and hands it to the data acceptor of its key.
 */
package app.graphml.io.input;

import app.lookup.DataAcceptor;
import org.w3c.dom.Node;

public abstract class ValueParser {
    private Setter setter;
    private Node defaultValue;

    protected abstract Object parseValue(ParseContext context, Node node) throws ParseException;

    protected void applyValue(ParseContext context, Object target, Object value) {
        this.getSetter().set(target, value);
    }

    protected Setter getSetter() {
        return setter;
    }

    public void setDataAcceptor(DataAcceptor acceptor) {
        this.setter = new Setter(acceptor);
    }

    public Node getDefault() {
        return defaultValue;
    }

    /**
     * The key's default element, read for each item of the key's scope before its own data.
     */
    public void setDefault(Node defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Reads the value held by the node and sets it for the target item.
     */
    public void read(ParseContext context, Object target, Node node) throws ParseException {
        applyValue(context, target, parseValue(context, node));
    }

    /**
     * Routes each value type to the matching setter of the acceptor.
     */
    public static class Setter {
        private final DataAcceptor acceptor;

        Setter(DataAcceptor acceptor) {
            this.acceptor = acceptor;
        }

        public void set(Object target, int value) {
            acceptor.setInt(target, value);
        }

        public void set(Object target, double value) {
            acceptor.setDouble(target, value);
        }

        public void set(Object target, boolean value) {
            acceptor.setBool(target, value);
        }

        public void set(Object target, Object value) {
            acceptor.set(target, value);
        }
    }
}
