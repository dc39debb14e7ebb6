/*
 * A text document that keeps only digits from each insertion, plus a sign character when it is the
 * first character inserted at offset 0.
 */
package app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

class DigitsOnlyDocument extends BaseDocument {
  private final StringBuffer buffer;

  public DigitsOnlyDocument() {
    super();
    buffer = new StringBuffer();
  }

  /**
   * A null string inserts nothing, and an empty string inserts an empty one. The shared buffer is
   * reset on every call, so a single instance should not take concurrent inserts. For example,
   * "a1b2" becomes "12" at any offset.
   */
  public void insertString(int offs, String str, AttributeSet a)
      throws BadLocationException {
    if (str == null)
      return;
    // accept only int values
    char[] chars = str.toCharArray();
    buffer.setLength(0);
    int i = 0;
    if (chars.length > 0) {
      // accept first character if it signifies the sign of the value
      if (offs == 0 && isSignChar(chars[i]))
        buffer.append(chars[i++]);
      // add all remaining digits to the buffer
      for (; i < chars.length; i++) {
        // only accept character if it represents a digit
        if (Character.isDigit(chars[i]))
          buffer.append(chars[i]);
      }
    }
    super.insertString(offs, buffer.toString(), a);
  }
}
