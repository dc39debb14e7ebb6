/*
 * A double value that can be set and is read scaled (ScaledValue).
 */
package app.util;

public interface DoubleSource {

    double getScaledValue();

    void setValue(double value);
}
