/*
 * Ascending comparison of primitive values.
 */
package app.util;

public final class IntCompare {

    private IntCompare() {
    }

    public static int compare(int a, int b) {
        // Compares without subtracting, so compare(Integer.MIN_VALUE, 1) is negative, where a - b
        // would overflow to positive.
        return Integer.compare(a, b);
    }

    public static int compare(double a, double b) {
        // Double.compare puts NaN above every other value and -0.0 below 0.0.
        return Double.compare(a, b);
    }
}
