/*
 * Localized strings, buttons and actions looked up by key.
 */
package app.ui;

import javax.swing.Action;
import javax.swing.JButton;

public interface ActionResources {
    String getString(String key);

    JButton getButton(String name);

    Action getAction(String name);
}
