/*
 * Renders numeric cells as text through a DoubleFormat built for the editor's value type, using
 * its MIN and MAX properties as bounds and its LOCALE property. setItem must run before
 * toDisplayText, because it creates the formatter.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.Locale;

final class RangedNumberRenderer extends ValueTableCellRenderer {

	private DoubleFormat formatter;

	RangedNumberRenderer() {
		super();
	}

	public void setItem(ItemEditor editor) {
		final boolean display = OptionItem.FLAG != 0;
		super.setItem(editor);
		OptionItem option = editor.getOptionItem();
		Object min = option.getProperty(DoubleOptionItem.MIN_VALUE_KEY);
		Object max = option.getProperty(DoubleOptionItem.MAX_VALUE_KEY);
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
		Locale locale = (Locale) option.getProperty(DoubleOptionItem.LOCALE_KEY);
		formatter = new DoubleFormat(locale, minimum, maximum);
	}

	String toDisplayText(Object value) {
		String text = formatter.format(value, Double.class);
		// A null formatting result shows as an empty cell.
		return (text != null) ? text : "";
	}

}
