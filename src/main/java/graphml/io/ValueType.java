/*
 * Enumeration of key value types, each with a name and an integer rank. Each instance registers
 * itself in a name map when it is built, and values and valueOf read from that map. Ordering
 * follows rank, not name or declaration order.
 */
package graphml.io;

import app.util.IntCompare;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ValueType implements Comparable {
    /**
     * This map must be declared before the constants, because static initializers run in textual
     * order and each constructor writes into it.
     */
    private static final Map BY_NAME = new HashMap();
    public static final ValueType INT = new ValueType("INT", 1);
    public static final ValueType LONG = new ValueType("LONG", 2);
    public static final ValueType FLOAT = new ValueType("FLOAT", 3);
    public static final ValueType DOUBLE = new ValueType("DOUBLE", 4);
    public static final ValueType STRING = new ValueType("STRING", 5);
    public static final ValueType BOOLEAN = new ValueType("BOOLEAN", 6);
    /**
     * COMPLEX has rank 0 although it is declared last, so compareTo sorts it before INT.
     */
    public static final ValueType COMPLEX = new ValueType("COMPLEX", 0);
    private final String name;
    private final int rank;

    private ValueType(String name, int rank) {
        this.rank = rank;
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String toString() {
        return this.name;
    }

    public static Collection values() {
        // Returns the HashMap's live values view, so its order follows hashing rather than rank.
        return BY_NAME.values();
    }

    public String getName() {
        return this.name;
    }

    public int compareTo(Object other) {
        // The argument is cast, so comparing with an object that is not a ValueType throws
        // ClassCastException. INT against STRING compares the ranks 1 and 5.
        return IntCompare.compare(this.rank, ((ValueType)other).rank);
    }

    /**
     * Lookup is exact and case-sensitive: "INT" returns INT, while "int" or an unregistered name
     * throws IllegalArgumentException. Null throws NullPointerException before the map is
     * consulted.
     */
    public static ValueType valueOf(String name) {
        if (name == null) {
            throw new NullPointerException("String value must not be null");
        }
        if (BY_NAME.containsKey(name)) {
            return (ValueType)BY_NAME.get(name);
        }
        throw new IllegalArgumentException(new StringBuffer().append("Unknown String value ").append(name)
                .append(" for enumeration").toString());
    }
}
