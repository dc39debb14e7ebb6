/*
 * The print bar of a view graph: a field for the header text, the print button (PrintAction) and a
 * status label that tells when a job has been printed.
 */
package app.nodeport;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PrintPanel extends JPanel {

    final PrintableDocument document;

    final JTextField header = new JTextField(20);

    final JLabel status = new JLabel();

    public PrintPanel(ViewGraph graph) {
        super(new FlowLayout(FlowLayout.LEFT));
        document = new PrintableDocument(graph);
        add(new JLabel("Header:"));
        add(header);
        add(new JButton(new PrintAction(this)));
        add(status);
    }
}
