/*
 * An item editor guarded by a check box: ticking it enables the editor and its label, and the box
 * follows the editor's enabled state when that changes elsewhere.
 */
package app.ui;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SwitchPanel extends JPanel {
    SwitchPanel(String text, ItemEditor editor) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        JCheckBox toggle = new JCheckBox();
        JLabel label = new JLabel(text);
        toggle.setSelected(editor.isEnabled());
        label.setEnabled(editor.isEnabled());
        SwitchEnabledListener switchListener = new SwitchEnabledListener(this, label, toggle, editor);
        toggle.addActionListener(switchListener);
        ((PropertyChangeRegistry) editor).addPropertyChangeListener(AbstractItemEditor.ENABLED,
                new SwitchSyncListener(this, switchListener, toggle, editor));
        add(toggle);
        add(label);
        add(editor.getComponent());
    }
}
