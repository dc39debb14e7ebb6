/*
 * Runs on the event thread after a job has printed: the header lets go of the job's page context
 * (its printer graphics) and the panel tells that the job was printed.
 */
package app.nodeport;

class PrintFinishedTask implements Runnable {

    private final PrintJobRunner runner;

    PrintFinishedTask(PrintJobRunner runner) {
        this.runner = runner;
    }

    public void run() {
        PrintJobRunner.getPrintable(runner).header.setContainer(null);
        PrintJobRunner.getPanel(runner).status.setText("Printed");
    }
}
