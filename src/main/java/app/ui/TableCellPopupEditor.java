/*
 * Runs a color editor inside a table cell on behalf of a ColorTableCellEditor. Choosing from the
 * popup menu or the color chooser stores the color, then stops cell editing and returns focus to
 * the table. popupOpened (the popup closed without a choice) instead cancels editing. While the
 * popup is open the owner's stop is blocked, and selectionChanged lifts that block before stopping.
 */
package app.ui;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

class TableCellPopupEditor extends ColorFieldEditor
{
    private final ColorTableCellEditor owner;
    
    TableCellPopupEditor(final ColorTableCellEditor owner, final ColorOptionItem colorItem, final ActionResources settings, final Map map, final ColorTextField callback) {
        super(colorItem, settings, map, callback);
        this.owner = owner;
    }
    
    public void selectionChanged(final JPopupMenu popupMenu, final Object o) {
        super.selectionChanged(popupMenu, o);
        // Lifts the block set when the popup opened, before editing is stopped.
        ColorTableCellEditor.setStopBlocked(this.owner, false);
        this.owner.stopCellEditing();
        this.owner.focusTable();
    }
    
    public void popupOpened() {
        this.owner.cancelCellEditing();
        this.owner.focusTable();
    }
    
    void configure(final OptionItem optionItem, final Map map) {
        super.configure(optionItem, map);
        // Replaces whatever button provider the superclass set with one built on the color
        // component.
        this.trigger = new FallbackButtonProvider(this.textComponent);
    }
    
    void openChooser() {
        this.pickColor((JTable) ColorTableCellEditor.getTableRef(this.owner).get());
    }
    
    /**
     * A cancelled chooser returns null and leaves the value unchanged, but editing is still
     * stopped and focus returned.
     */
    void pickColor(final JComponent component) {
        this.attachPositioner(component);
        final Color color = ColorDialogs.choose(component, "", (Color)this.getItemValue(), this.item);
        if (color != null) {
            this.setItemValue(color);
        }
        this.owner.stopCellEditing();
        this.owner.focusTable();
    }
    
    void showPopup(final boolean topLeft) {
        this.showPopupAt((JTable) ColorTableCellEditor.getTableRef(this.owner).get(), topLeft);
    }
    
    // shows the popup below the edited cell, aligned left or right
    void showPopupAt(final JComponent component, final boolean topLeft) {
        this.attachPositioner(component);
        ColorTableCellEditor.setStopBlocked(this.owner, true);
        final JPopupMenu popupMenu = this.createPopup(component).getPopupMenu();
        final Rectangle cellRect = ((JTable) component).getCellRect(ColorTableCellEditor.getRow(this.owner), ColorTableCellEditor.getColumn(this.owner), true);
        int offset;
        // true aligns the popup's left edge with the cell's left edge. false aligns the right
        // edges; for example, a 120-pixel cell and an 80-pixel popup give an offset of 40.
        if (topLeft) {
            offset = 0;
        }
        else {
            offset = cellRect.width - popupMenu.getPreferredSize().width;
        }
        popupMenu.show(component, cellRect.x + offset, cellRect.y + cellRect.height);
    }
    
    /**
     * Stores a ComponentDialogPositioner for this item on the component under
     * ColorDialogs.POSITIONER_KEY, replacing any earlier one, before a dialog or popup is shown.
     */
    private void attachPositioner(final JComponent component) {
        component.putClientProperty(ColorDialogs.POSITIONER_KEY, new ComponentDialogPositioner(this.item, component));
    }
}
