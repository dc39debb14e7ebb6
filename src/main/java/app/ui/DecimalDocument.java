/*
 * A document for decimal input: it keeps from each insertion the digits, the locale's decimal
 * separator, an exponent mark, and a sign at the start or after the exponent mark.
 */
package app.ui;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

class DecimalDocument extends BaseDocument {
    private final char separator;

    DecimalDocument(Locale locale) {
        separator = new DecimalFormatSymbols(locale).getDecimalSeparator();
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        StringBuilder kept = new StringBuilder();
        char prev = offs > 0 ? getText(offs - 1, 1).charAt(0) : 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            boolean signPlace = offs + kept.length() == 0 || prev == 'E' || prev == 'e';
            if (Character.isDigit(c) || c == separator || c == 'E' || c == 'e' || (signPlace && isSignChar(c))) {
                kept.append(c);
                prev = c;
            }
        }
        super.insertString(offs, kept.toString(), a);
    }
}
