/*
 * Base for ActionResources that builds a JButton from the text getString returns and sets the name
 * as the button's action command. Subclasses supply getString; getAction returns null here.
 */
package app.ui;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;

public abstract class StandardButtonFactory implements ActionResources {
    public JButton getButton(String name) {
        String text = getString(name);
        JButton result = new JButton(text);

        // Built-in English labels and mnemonics apply only when the looked-up text is a suffix of
        // the name, as when getString returns the name unchanged. Names match with or without the
        // .NAME suffix.
        if (name.endsWith(text)) {
            if ("OK_ACTION".equals(name) || "OK_ACTION.NAME".equals(name)) {
                result.setText("Ok");
                result.setMnemonic(KeyEvent.VK_O);
                result.setDefaultCapable(true);
            }

            // Cancel gets no mnemonic and is not made default capable.
            if ("CANCEL_ACTION".equals(name) || "CANCEL_ACTION.NAME".equals(name)) result.setText("Cancel");

            if ("APPLY_ACTION".equals(name) || "APPLY_ACTION.NAME".equals(name)) {
                result.setText("Apply");
                result.setMnemonic(KeyEvent.VK_A);
                result.setDefaultCapable(true);
            }

            if ("RESET_ACTION".equals(name) || "RESET_ACTION.NAME".equals(name)) {
                result.setText("Reset");
                result.setMnemonic(KeyEvent.VK_R);
            }

            if ("QUERY_ACTION".equals(name) || "QUERY_ACTION.NAME".equals(name)) {
                result.setText("Query");
                result.setMnemonic(KeyEvent.VK_Q);
            }

            if ("HELP_ACTION".equals(name) || "HELP_ACTION.NAME".equals(name)) {
                result.setText("Help");
                result.setMnemonic(KeyEvent.VK_H);
            }
        }

        result.setActionCommand(name);
        return result;
    }

    public Action getAction(String name) {
        return null;
    }
}
