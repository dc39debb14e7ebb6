/*
 * Supplies the button that sits beside a client component, overriding only how that button is
 * created.
 */
package app.ui;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Button provider with a fallback strategy:
 * for a negative index the button is created by FieldFactory.createButton.
 *
 */
class FallbackButtonProvider extends ComponentWithButton {

    /**
     * Constructor.
     */
    FallbackButtonProvider(JComponent client) {
        super(client);
    }

    protected AbstractButton createButton(int index, int flags) {
        // Indexes from 0 upward use the inherited creation; -1 or below ignores the index and
        // builds from the flags alone.
        if (index > -1) {
            return super.createButton(index, flags);
        } else {
            return FieldFactory.createButton(flags);
        }
    }

}
