/*
 * Watches a combo editor's focus and popup, so that losing focus to the combo's own popup does not
 * count as leaving the editor. Popup visibility is tracked through PopupMenuListener callbacks.
 * propertyChange moves that registration from an old popup menu to a new one. focusLost forwards
 * to StringBasedEditor.handleFocus only while no popup is showing.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ComboFocusHandler extends MouseAdapter implements FocusListener, PopupMenuListener, PropertyChangeListener {
    /**
     * True from the moment a popup becomes visible until it is hidden or cancelled.
     */
    private boolean popupVisible;
    private final StringBasedEditor editor;

    ComboFocusHandler(StringBasedEditor editor) {
        this.editor = editor;
    }

    /**
     * Empty here; ComboSelectAllHandler overrides it.
     */
    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        if (popupVisible) return;

        StringBasedEditor.handleFocus(editor, e);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        popupVisible = true;
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        popupVisible = false;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        popupVisible = false;
    }

    public void propertyChange(PropertyChangeEvent e) {
        Object source = e.getOldValue();
        // Detaches from the old popup first, so a replaced menu no longer updates popupVisible.
        if (source instanceof JPopupMenu) {
            ((JPopupMenu) source).removePopupMenuListener(this);
        }
        source = e.getNewValue();
        if (source instanceof JPopupMenu) {
            ((JPopupMenu) source).addPopupMenuListener(this);
        }
    }
}
