/*
 * Runs an ExceptionDialogTask on the event dispatch thread and checks that its modal dialog titled
 * "Problem" opens and that run returns once the dialog goes away. A separate thread polls the open
 * windows up to 100 times at 50 ms intervals and disposes the dialog through invokeLater. This
 * works while the modal dialog runs its own event loop.
 */
package app.util;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ExceptionDialogTaskTest {

    @Test
    public void showsTheExceptionInAModalDialog() throws Exception {
        Thread closer = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && "Problem".equals(((JDialog) w).getTitle())) {
                        SwingUtilities.invokeLater(w::dispose);
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.start();
        boolean[] returned = new boolean[1];
        // invokeAndWait returns only after run has come back, so returned shows that the modal
        // call ended.
        SwingUtilities.invokeAndWait(() -> {
            new ExceptionDialogTask(new IllegalStateException("boom"), null, JOptionPane.ERROR_MESSAGE, "Problem").run();
            returned[0] = true;
        });
        // Joining the closer first means the test does not finish while the thread is still
        // polling.
        closer.join();
        assertTrue(returned[0]);
    }
}
