/*
 * Selects one radio button of a RadioButtonGroupEditor when that button fires, and reports the
 * change to the editor as an old and new value pair.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioButtonSelectListener implements ActionListener {
    private final RadioButtonGroupEditor item;
    private final int index;

    RadioButtonSelectListener(RadioButtonGroupEditor item,
                                   int index) {
        this.item = item;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The old value is read before the index changes; the new value is the entry at this
        // listener's index in the group's values list.
        Object oldValue = this.item.getItemValue();
        RadioButtonGroupEditor.setSelectedIndex(this.item, this.index);
        this.item.fireValueChanged(oldValue, RadioButtonGroupEditor.getItems(
                                                                 this.item)
                                                 .get(this.index));
    }
}
