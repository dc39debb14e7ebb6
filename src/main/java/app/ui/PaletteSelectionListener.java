/*
 * Passes the item chosen in a combo box panel to the owning color popup menu. The event source
 * must be a ColorPaletteMenuItem, or the cast throws ClassCastException.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PaletteSelectionListener implements ActionListener {

    private final ColorPopupMenu owner;

    /**
     * Constructor.
     */
    PaletteSelectionListener(ColorPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ColorPaletteMenuItem source = (ColorPaletteMenuItem)e.getSource();
        this.owner.select(source.getModel().getSelectedItem());
    }
    
}
