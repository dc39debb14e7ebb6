/*
 * Editor of a group of options: the factory builds one editor per item, shown as label and control
 * rows; clear, refresh and commit go to every child editor, and iterator() walks them in order.
 */
package app.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

class GroupEditor implements OptionEditor {
    private final List editors = new ArrayList();
    private final JPanel panel = new JPanel(new GridBagLayout());

    GroupEditor(OptionContainer container, DefaultEditorFactory factory) {
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 4, 2, 4);
        c.gridy = 0;
        for (Iterator it = container.iterator(); it.hasNext(); c.gridy++) {
            OptionItem item = (OptionItem) it.next();
            ItemEditor editor = factory.createEditor(item);
            editors.add(editor);
            c.gridx = 0;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            panel.add(new JLabel(item.getDisplayName()), c);
            c.gridx = 1;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            panel.add(editor.getComponent(), c);
        }
    }

    public Iterator iterator() {
        return editors.iterator();
    }

    public void clear() {
        for (Iterator it = iterator(); it.hasNext();) {
            ((OptionEditor) it.next()).clear();
        }
    }

    public void refresh() {
        for (Iterator it = iterator(); it.hasNext();) {
            ((OptionEditor) it.next()).refresh();
        }
    }

    public void commit() {
        for (Iterator it = iterator(); it.hasNext();) {
            ((OptionEditor) it.next()).commit();
        }
    }

    public JComponent getComponent() {
        return panel;
    }
}
