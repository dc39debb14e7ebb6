/*
 * Integer option whose value type is int. The four-argument constructor sets a min and a max,
 * stores them as the MIN_VALUE_KEY and MAX_VALUE_KEY properties and sets unsigned. The other
 * constructors leave min and max at 0 and unsigned false. setValue accepts only an Integer or
 * null.
 */
package app.ui;

public class IntOptionItem extends TypedOption {
	public static final String MIN_VALUE_KEY = "IntOptionItem.minValue";

	public static final String MAX_VALUE_KEY = "IntOptionItem.maxValue";
	
	public static final String UNSIGNED_KEY = "IntOptionItem.unsigned";

	protected int minValue;

	protected int maxValue;

	protected boolean unsigned;

	public IntOptionItem(String name, Integer value) {
		super(name, value);
		this.setValueType(Integer.TYPE);
		unsigned = false;
	}

	public IntOptionItem(String name, int value) {
		this(name, new Integer(value));
	}

	public IntOptionItem(String name, int value, int min, int max) {
		this(name, new Integer(value));
		this.minValue = min;
		this.maxValue = max;
		// Set whenever bounds are given, whatever their sign; for example, bounds of -5 and 5
		// still set it.
		this.unsigned = true;
		this.setProperty(MIN_VALUE_KEY, new Integer(this.minValue));
		this.setProperty(MAX_VALUE_KEY, new Integer(this.maxValue));
	}

	public String getTypeName() {
		return "Int";
	}

	public void setValue(Object value) {
		try {
			if (value instanceof Integer || value == null) {
				super.setValue(value);
				if (OptionItem.FLAG == 0) {
					return;
				}
			}
			// Any other type, such as a Long or a String, raises IllegalArgumentException.
			throw new IllegalArgumentException("argument type mismatch");
		} catch (IllegalArgumentException ex) {
			throw ex;
		}
	}
	
	int getValueAsInt() {
		// Requires a non-null value; null, which setValue accepts, makes the unboxing throw.
		return ((Integer) this.value).intValue();
	}
	
	boolean isUnsigned() {
		return this.unsigned;
	}
	
	int getMin() {
		return this.minValue;
	}
	
	int getMax() {
		return this.maxValue;
	}
}
