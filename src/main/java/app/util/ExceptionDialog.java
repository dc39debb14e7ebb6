/*
 * A modal message dialog that shows an exception: a heading, the message and, when asked, the
 * stack trace in a scrollable text area.
 */
package app.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.PrintWriter;
import java.io.StringWriter;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ExceptionDialog {

    private final JPanel content = new JPanel(new BorderLayout(0, 6));

    public ExceptionDialog(String heading, boolean showStackTrace, Throwable ex) {
        content.add(new JLabel(heading), BorderLayout.NORTH);
        content.add(new JLabel(String.valueOf(ex)), BorderLayout.CENTER);
        if (showStackTrace) {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            JTextArea area = new JTextArea(trace.toString(), 12, 60);
            area.setEditable(false);
            content.add(new JScrollPane(area), BorderLayout.SOUTH);
        }
    }

    public void showDialog(Component parent, int messageType, String title) {
        JOptionPane.showMessageDialog(parent, content, title, messageType);
    }
}
