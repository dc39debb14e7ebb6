/*
 * Shows the print dialog for the host's panel and, if it is confirmed, prints. After a successful
 * print it queues PrintFinishedTask. Static accessors give out the panel and printable it was
 * built with.
 */
package app.nodeport;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.SwingUtilities;

class PrintJobRunner implements Runnable
{
private final PrintPanel panel;
private final PrintableDocument printable;
private final PrintAction host;

PrintJobRunner(PrintAction printControl,PrintPanel printPanel, PrintableDocument printing){ 
    super(); 
    host=printControl;
    panel=printPanel; 
    printable=printing;
}

public void run(){
    
    // If the dialog is cancelled, nothing prints and no finishing task is queued.
    PrinterJob job=PrintableDocument.createJob(PrintAction.getPanel(host));
    if(job.printDialog())
    {
        try
        {
            job.print();
            // invokeLater runs the task on the event dispatch thread, and only after print
            // returned without an exception.
            SwingUtilities.invokeLater(new PrintFinishedTask(this));
        }
        catch(PrinterException exception)
        {
            // On a PrinterException only the stack trace is written, and the finishing task is not
            // queued.
            exception.printStackTrace();
        }

    }
}

static PrintPanel getPanel(PrintJobRunner runner)
{
    return runner.panel;
}

static PrintableDocument getPrintable(PrintJobRunner runner)
{
    return runner.printable;
}

}
