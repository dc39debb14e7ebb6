/*
 * Builds text-field editors that hold decimal or integer values and keep the shown text
 * normalised. Each factory puts its range-checking format into the attribute map under the
 * converter key only while the superclass constructor runs, then restores the caller's entry.
 * After that it adds an input-side helper: a locale parser for decimals, or a digits-only document
 * for integers. updateText then sends every edit through the converter's parse and format, so the
 * field always shows the canonical form of what it holds, or its previous text if parsing fails.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class FormattedTextField extends TextFieldEditor {
    private FormattedTextField(OptionItem context, Map attrs) {
        super(context, attrs);
    }

    /**
     * Parses the text into the item's value type and formats the result back, so the field shows
     * the converter's canonical form. A null result is formatted against Object, and that Class is
     * loaded once and cached in a static of DefaultEditorFactory. If any step throws, including
     * the superclass update, the old text is put back.
     */
    void updateText(String text, boolean updateComponent) {
        String oldText = this.text;
        try {
            Object data = converter.parse(text, item.getValueType());
            String newText = converter.format(data, (data != null ? data
                    .getClass()
                    : (cachedClass == null ? (cachedClass = loadClass("java.lang.Object"))
                            : cachedClass)));
            super.updateText(newText, updateComponent);
            // Only writes the text when it differs, which avoids a redundant document change when
            // the formatted text already matches.
            if (!textComponent.getText().equals(newText)) {
                textComponent.setText(newText);
            }
        } catch (Exception e) {
            // revert text to its last known value
            textComponent.setText(oldText);
        }
    }

    /**
     * The item's DoubleFormat: its locale, minimum and maximum.
     */
    static DoubleFormat decimalFormat(OptionItem context) {
        Locale locale = (Locale) context.getOption(DoubleOptionItem.LOCALE_KEY);
        Object minValue = context.getOption(DoubleOptionItem.MIN_VALUE_KEY);
        // Going through Double.toString gives the decimal as written: 0.1 becomes exactly 0.1
        // rather than its long binary expansion. Options that are not Double fall back to the
        // DoubleFormat limits.
        BigDecimal minimum = minValue instanceof Double ? new BigDecimal(
                ((Double) minValue).toString())
                : DoubleFormat.MIN_VALUE;
        Object maxValue = context.getOption(DoubleOptionItem.MAX_VALUE_KEY);
        BigDecimal maximum = maxValue instanceof Double ? new BigDecimal(
                ((Double) maxValue).toString())
                : DoubleFormat.MAX_VALUE;
        return new DoubleFormat(locale, minimum, maximum);
    }

    public static FormattedTextField createDecimalField(
            OptionItem context, Map attrs) {
        Locale locale = (Locale) context.getOption(DoubleOptionItem.LOCALE_KEY);
        if (attrs == null)
            attrs = new HashMap();
        DoubleFormat converter = decimalFormat(context);
        // Remember whether the caller's map already held a converter, and which one, so the map
        // can be restored after construction.
        boolean flag = attrs
                .containsKey("StringBasedOptionItem.converter");
        Object property = attrs.get("StringBasedOptionItem.converter");
        // The converter has to be in the map before the constructor runs, because the superclass
        // reads it from the attributes.
        attrs.put("StringBasedOptionItem.converter", converter);
        FormattedTextField editor = new FormattedTextField(context, attrs);
        DecimalDocument parser = new DecimalDocument(locale);
        Object propertyValue = context.getOption(DoubleOptionItem.UNSIGNED_KEY);
        // Signs are refused only when the option is exactly Boolean.TRUE; null or any other
        // value lets them through.
        if (Boolean.TRUE.equals(propertyValue))
            parser.setUnsigned(true);
        editor.setDocument(parser);
        // Restores the caller's map: the earlier converter goes back if there was one, otherwise
        // the temporary entry is removed.
        if (flag) {
            attrs.put("StringBasedOptionItem.converter", property);
        } else
            attrs.remove("StringBasedOptionItem.converter");
        return editor;
    }

    public static FormattedTextField createIntegerField(
            OptionItem context, Map attrs) {
        Object minValue = context.getOption(IntOptionItem.MIN_VALUE_KEY);
        // Only Integer options set a bound; any other type falls back to the IntegerFormat limits.
        BigInteger minimum = minValue instanceof Integer ? new BigInteger(
                minValue.toString()) : IntegerFormat.MIN_VALUE;
        Object maxValue = context.getOption(IntOptionItem.MAX_VALUE_KEY);
        BigInteger maximum = maxValue instanceof Integer ? new BigInteger(
                maxValue.toString()) : IntegerFormat.MAX_VALUE;
        if (attrs == null)
            attrs = new HashMap();
        IntegerFormat converter = new IntegerFormat(minimum, maximum);
        boolean flag = attrs
                .containsKey("StringBasedOptionItem.converter");
        Object property = attrs.get("StringBasedOptionItem.converter");
        attrs.put("StringBasedOptionItem.converter", converter);
        FormattedTextField editor = new FormattedTextField(context, attrs);
        // Filters typed input down to digits, with an optional leading sign, before the converter
        // ever sees it; the unsigned option turns that sign off.
        DigitsOnlyDocument model = new DigitsOnlyDocument();
        Object propertyValue = context.getOption(IntOptionItem.UNSIGNED_KEY);
        if (Boolean.TRUE.equals(propertyValue))
            model.setUnsigned(true);
        editor.setDocument(model);
        if (flag) {
            attrs.put("StringBasedOptionItem.converter", property);
        } else
            attrs.remove("StringBasedOptionItem.converter");
        return editor;
    }
}
