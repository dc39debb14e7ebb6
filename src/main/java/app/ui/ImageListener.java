/*
 * Hears an ImagePopupMenu: changed with the picked value, or cancelled when nothing was picked.
 */
package app.ui;

import javax.swing.JPopupMenu;

interface ImageListener {
    void changed(JPopupMenu menu, Object value);

    void cancelled();
}
