/*
 * Converts between Integer values and text, clamping parsed numbers into the range from minimum
 * to maximum; null or empty text parses to null.
 */
package app.ui;

import java.math.BigInteger;

import app.util.ValueConverter;

final class IntegerFormat implements ValueConverter {
    static final BigInteger MIN_VALUE = BigInteger.valueOf(Integer.MIN_VALUE);
    static final BigInteger MAX_VALUE = BigInteger.valueOf(Integer.MAX_VALUE);
    private final BigInteger minimum;
    private final BigInteger maximum;

    IntegerFormat(BigInteger min, BigInteger max) {
        minimum = min;
        maximum = max;
    }

    public String format(Object value, Class type) {
        return value != null ? value.toString() : null;
    }

    public Object parse(String text, Class type) {
        if (text == null || text.length() == 0) {
            return null;
        }
        return Integer.valueOf(new BigInteger(text).max(minimum).min(maximum).intValue());
    }
}
