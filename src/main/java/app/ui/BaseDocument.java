/*
 * A plain text document for number input; a sign character is allowed unless it is unsigned.
 */
package app.ui;

import javax.swing.text.PlainDocument;

abstract class BaseDocument extends PlainDocument {
    private boolean unsigned;

    void setUnsigned(boolean unsigned) {
        this.unsigned = unsigned;
    }

    protected boolean isSignChar(char c) {
        return !unsigned && (c == '-' || c == '+');
    }
}
