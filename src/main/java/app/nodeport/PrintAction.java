/*
 * The print button's action: it hands the header text to the document and runs the print job
 * (the dialog, then the print) on a thread of its own, so that the window stays responsive.
 */
package app.nodeport;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintAction extends AbstractAction {

    private final PrintPanel panel;

    PrintAction(PrintPanel panel) {
        super("Print...");
        this.panel = panel;
    }

    static PrintPanel getPanel(PrintAction action) {
        return action.panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.document.header.setText(panel.header.getText());
        new Thread(new PrintJobRunner(this, panel, panel.document), "print").start();
    }
}
