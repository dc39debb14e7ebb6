/*
 * On any action event, reads the host's current value and passes it straight to reapply.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReapplyListener implements ActionListener {
    private final ReapplyHost host;

    ReapplyListener(ReapplyHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent e) {
        host.reapply(host.currentValue());
    }
}
