/*
 * Calls reload on the wrapped model each time it runs.
 */
package app.ui;

class ReloadRunnable implements Runnable {
    private final ReloadableModel owner;

    ReloadRunnable(ReloadableModel model) {
        owner = model;
    }

    public void run() {
        owner.reload();
    }
}
