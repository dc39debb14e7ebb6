/*
 * Defers a call of target.handle(index) to the Swing event thread: runOnEdt wraps both in a
 * Runnable, queues it with invokeLater and returns at once.
 */
package app.ui;

import javax.swing.SwingUtilities;

final class EdtCall implements Runnable {
    private final int index;
    private final EdtTarget target;

    private EdtCall(EdtTarget target, int index) {
        this.target = target;
        this.index = index;
    }

    public void run() {
        this.target.handle(this.index);
    }

    static void runOnEdt(EdtTarget target, int index) {
        SwingUtilities.invokeLater(new EdtCall(target, index));
    }
}
