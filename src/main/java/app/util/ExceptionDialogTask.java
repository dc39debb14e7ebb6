/*
 * Holds an exception and the dialog settings in a Runnable, so the dialog is built and shown only
 * when some thread runs it.
 */
package app.util;

import java.awt.Component;

class ExceptionDialogTask implements Runnable {

    private final Throwable ex;
    private final Component parent;
    private final int messageType;
    private final String dialogTitle;
    
    ExceptionDialogTask(Throwable ex, Component parent, int messageType, String dialogTitle) {
        this.ex = ex;
        this.parent = parent;
        this.messageType = messageType;
        this.dialogTitle = dialogTitle;
    }

    public void run() {
        // The heading text is fixed; parent, message type and title pass straight to showDialog.
        new ExceptionDialog("An Exception has Occured:", true, this.ex).showDialog(this.parent, this.messageType, this.dialogTitle);
    }
    
}
