/*
 * Option item whose value is a Double. The four-argument constructor stores the bounds under
 * MIN_VALUE_KEY and MAX_VALUE_KEY; the locale for text input is stored under LOCALE_KEY.
 */
package app.ui;

import java.util.Locale;

public class DoubleOptionItem extends TypedOption {
    public static final String MIN_VALUE_KEY = "DoubleOptionItem.minValue";
    public static final String MAX_VALUE_KEY = "DoubleOptionItem.maxValue";
    public static final String LOCALE_KEY = "DoubleOptionItem.locale";
    public static final String LOCALE = LOCALE_KEY;
    public static final String UNSIGNED_KEY = "DoubleOptionItem.unsigned";

    public DoubleOptionItem(String name, double value) {
        super(name, Double.valueOf(value));
        setValueType(Double.TYPE);
        setProperty(LOCALE_KEY, Locale.getDefault());
    }

    public DoubleOptionItem(String name, double value, double min, double max) {
        this(name, value);
        setProperty(MIN_VALUE_KEY, Double.valueOf(min));
        setProperty(MAX_VALUE_KEY, Double.valueOf(max));
    }

    public String getTypeName() {
        return "Double";
    }
}
