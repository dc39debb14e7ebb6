/*
 * Passes cell editor stop and cancel events to the item editor panel's static handlers, always for
 * the panel given at construction.
 */
package app.ui;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class EditorStopListener implements CellEditorListener {

    private final ItemEditorPanel owner;

    /**
     * Constructor.
     */
    EditorStopListener(ItemEditorPanel owner) {
        this.owner = owner;
    }

    public void editingCanceled(ChangeEvent e) {
        ItemEditorPanel.handleEditingCanceled(this.owner);
    }

    public void editingStopped(ChangeEvent e) {
        ItemEditorPanel.handleEditingStopped(this.owner);
    }

}
