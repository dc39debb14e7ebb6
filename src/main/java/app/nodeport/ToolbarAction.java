/*
 * Swing action labelled with the given button text; when fired, it passes the fixed code 3 and the
 * target resolved from the event to the controller's handleAction.
 */
package app.nodeport;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarAction extends AbstractAction {

    private final SelectionMode environment;

    ToolbarAction(final SelectionMode environment, final String button) {
        super(button);
        this.environment = environment;
    }

    public void actionPerformed(final ActionEvent e) {
        environment.perform((byte) 3,
                environment.toContext(e));
    }

}
