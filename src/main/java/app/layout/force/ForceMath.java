/*
 * Arithmetic helpers of the force layout.
 */
package app.layout.force;

final class ForceMath {

    private ForceMath() {
    }

    static double applyExponent(double base, int exponent) {
        return Math.pow(base, exponent);
    }
}
