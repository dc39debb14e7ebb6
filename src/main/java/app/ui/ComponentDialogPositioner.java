/*
 * Positions dialogs using the options and owner fixed at construction, delegating to
 * WindowPlacement.position, which picks a strategy from the options or from the owner's tree table
 * model.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * A dialog positioner that places the dialog relative to an owner component, wrapping WindowPlacement's positioning logic.
 */
final class ComponentDialogPositioner implements DialogPositioner {
    private final PropertySource options;
    private final JComponent owner;

    ComponentDialogPositioner(PropertySource options, JComponent owner) {
        this.options = options;
        this.owner = owner;
    }

    @Override
    public void place(Component reference, JDialog dialog) {
        WindowPlacement.position(this.options, this.owner, dialog);
    }
}
