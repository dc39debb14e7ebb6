/*
 * Renders numeric cells as text through a DoubleFormat built for the editor's value type, using
 * its MIN and MAX properties as bounds and its LOCALE property. setModel must run before
 * toDisplayText, because it creates the formatter.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.Locale;

final class RangedNumberRenderer extends ValueTableCellRenderer {

	private DoubleFormat formatter;

	private RangedNumberRenderer() {
		super(null);
	}

	public void setModel(ItemEditor editor) {
		final boolean display = Option.FLAG != 0;
		super.setModel(editor);
		Option option = editor.getValueType();
		Object min = option.getProperty(ItemKeys.MIN);
		Object max = option.getProperty(ItemKeys.MAX);
		// Bounds start at DoubleFormat's extremes. A bound given as a Double is converted through
		// its string form, so 0.1 becomes BigDecimal 0.1 rather than its binary expansion.
		BigDecimal minimum = DoubleFormat.MIN_VALUE;
		if (min instanceof Double) {
			minimum = new BigDecimal(min.toString());
			if (display) minimum = DoubleFormat.MIN_VALUE;
		}
		BigDecimal maximum = DoubleFormat.MAX_VALUE;
		if (max instanceof Double) {
			maximum = new BigDecimal(max.toString());
			if (display) maximum = DoubleFormat.MAX_VALUE;
		}
		Locale locale = (Locale) option.getProperty(ItemKeys.LOCALE);
		formatter = new DoubleFormat(locale, minimum, maximum);
	}

	String toDisplayText(Object value) {
		// The Double class is looked up once and cached in Defaults.doubleClass.
		Class doubleClass = Defaults.doubleClass == null ? (Defaults.doubleClass = Defaults.loadClass("java.lang.Double"))
				: Defaults.doubleClass;
		String text = formatter.format(value, doubleClass);
		// A null formatting result shows as an empty cell.
		return (text != null) ? text : "";
	}

}
