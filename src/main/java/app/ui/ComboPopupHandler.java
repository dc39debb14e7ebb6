/*
 * While an ObjectComboBox's popup is open the selection only moves; the editor takes the
 * selected item as its value when the popup closes.
 */
package app.ui;

import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Registers itself on the editor's combo box when built. While the popup is open it switches off
 * every ComboItemHandler among the box's item listeners, so moving through the list leaves the
 * value alone. When the popup closes it switches them back on and passes the selected item to
 * setItemValue.
 */
final class ComboPopupHandler implements PopupMenuListener {
    private final ObjectComboBox editor;

    ComboPopupHandler(ObjectComboBox editor) {
        this.editor = editor;
        ObjectComboBox.getComboBoxOf(editor).addPopupMenuListener(this);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        setHandlerActive(false);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        setHandlerActive(true);
        // A selected index of -1 means nothing is selected, so the editor's value is left
        // unchanged.
        if (ObjectComboBox.getComboBoxOf(editor).getSelectedIndex() >= 0) {
            editor.setItemValue(ObjectComboBox.getComboBoxOf(editor).getSelectedItem());
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    private void setHandlerActive(boolean active) {
        JComboBox box = ObjectComboBox.getComboBoxOf(editor);
        ItemListener[] listeners = box.getItemListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof ComboItemHandler) {
                ((ComboItemHandler) listeners[i]).setActive(active);
            }
        }
    }
}
