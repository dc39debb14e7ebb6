/*
 * Hears a ColorPopupMenu: selectionChanged when a colour (or no colour) is picked, popupOpened when
 * the popup has been reopened for a new choice, i.e. it closed without one.
 */
package app.ui;

import javax.swing.JPopupMenu;

interface PaletteListener {
    void selectionChanged(JPopupMenu popup, Object value);

    void popupOpened();
}
