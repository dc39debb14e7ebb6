/*
 * Hands the item the user selects in an ObjectComboBox's combo box to the editor as its value.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ComboItemHandler extends SwitchableListener implements ItemListener {
    private final ObjectComboBox editor;

    ComboItemHandler(ObjectComboBox editor) {
        this.editor = editor;
    }

    public void itemStateChanged(ItemEvent e) {
        if (isActive() && e.getStateChange() == ItemEvent.SELECTED) {
            editor.setItemValue(ObjectComboBox.getComboBoxOf(editor).getSelectedItem());
        }
    }
}
