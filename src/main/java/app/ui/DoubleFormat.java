/*
 * Converts between Double values and text using the locale's decimal separator, and clamps parsed
 * numbers into the range from minimum to maximum. Formatting replaces '.' in toString with the
 * separator. Parsing reverses that, builds an exact BigDecimal, clamps it and returns a Double.
 * The Class object for Double is loaded on first use into a static field shared by all instances.
 */
package app.ui;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.util.ValueConverter;

final class DoubleFormat implements ValueConverter {
    /**
     * Together these cover the whole finite double range, so passing them as bounds means no
     * clamping.
     */
    static final BigDecimal MIN_VALUE=new BigDecimal(-Double.MAX_VALUE);
    static final BigDecimal MAX_VALUE=new BigDecimal(Double.MAX_VALUE);
    private final BigDecimal minimum;
    private final BigDecimal maximum;
    private final char decimalSeparator;
    DoubleFormat(Locale locale,double min,double max) {
        this(locale, new BigDecimal(min), new BigDecimal(max));
    }
    DoubleFormat(Locale locale,BigDecimal min,BigDecimal max) {
        this.decimalSeparator = new DecimalFormatSymbols(locale).getDecimalSeparator();
        this.minimum = min;
        this.maximum = max;
    }
    public String format(Double value) {
        return format(value, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass);
    }
    public String format(Object value,Class type) {
        // With a comma separator, 1234.5 becomes "1234,5", and an exponent form such as "1.0E10"
        // becomes "1,0E10". The type argument plays no part.
        return (value != null) ? value.toString(  ).replace('.',this.decimalSeparator) : null;
    }
    public Double parse(String text) {
        return(Double)this.parse(text, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass);
    }
    public Object parse(String text,Class type) {
       // Null or empty text parses to null, not to a number.
       if(text == null || text.length() == 0) {
          return null;
       }
       // With a comma separator, "3,75" becomes "3.75" before parsing; text BigDecimal cannot read
       // throws NumberFormatException.
       BigDecimal value=new BigDecimal(text.replace(this.decimalSeparator,'.'));
       // With a maximum of 10, "12,5" clamps to 10 and is returned as 10.0.
       value=(value.compareTo(this.maximum) > 0) ? this.maximum : value;
       value=(value.compareTo(this.minimum) < 0) ? this.minimum : value;
       // The exact decimal may be rounded to the nearest double here.
       return new Double(value.doubleValue(  ));
    } 
    static Class doubleClass;
    static Class loadClass(String className) {
       try {
          return Class.forName(className);
       } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage(  ));
       }
    }
}
