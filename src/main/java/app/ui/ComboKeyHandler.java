/*
 * Lets a typed key select the next item of an ObjectComboBox whose shown text starts with it, as
 * the renderer shows it (the items' own text may differ).
 */
package app.ui;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

final class ComboKeyHandler implements JComboBox.KeySelectionManager {
    private final JComboBox box;
    private final JList list = new JList();

    ComboKeyHandler(ObjectComboBox editor) {
        box = ObjectComboBox.getComboBoxOf(editor);
        box.setKeySelectionManager(this);
    }

    public int selectionForKey(char key, ComboBoxModel model) {
        int n = model.getSize();
        int start = box.getSelectedIndex() + 1;
        for (int i = 0; i < n; i++) {
            int index = (start + i) % n;
            Component c = box.getRenderer().getListCellRendererComponent(list, model.getElementAt(index), index, false, false);
            String text = c instanceof JLabel ? ((JLabel) c).getText() : String.valueOf(model.getElementAt(index));
            if (text != null && text.length() > 0 && Character.toLowerCase(text.charAt(0)) == Character.toLowerCase(key)) {
                return index;
            }
        }
        return -1;
    }
}
