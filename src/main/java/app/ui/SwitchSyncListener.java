/*
 * Copies an editor's select-on-focus setting onto a checkbox whenever a property changes. It
 * clears switchListener.enabled around the update, so that listener sees false while setSelected
 * fires the checkbox's own events; if setSelected throws, enabled stays false.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;

class SwitchSyncListener
        implements PropertyChangeListener {
    private final SwitchEnabledListener switchListener;
    private final JCheckBox switchBox;
    private final ItemEditor editor;
    private final SwitchPanel owner;

    SwitchSyncListener(SwitchPanel owner, SwitchEnabledListener switchListener, JCheckBox switchBox, ItemEditor editor) {
        this.owner = owner;
        this.switchListener = switchListener;
        this.switchBox = switchBox;
        this.editor = editor;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        this.switchListener.enabled = false;
        this.switchBox.setSelected(this.editor.isEnabled());
        this.switchListener.enabled = true;
    }
}
