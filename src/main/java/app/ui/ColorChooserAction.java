/*
 * Opens a color chooser dialog for a ColorPopupMenu. It first copies the chooser's label strings
 * from the lookup into UIManager, then shows the dialog with the menu's current color and applies
 * the pick. When the dialog returns no color, the popup menu is opened again.
 */
package app.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.UIManager;

class ColorChooserAction
        extends AbstractAction {
    private final ActionResources lookup;
    private final JComponent parent;
    private final ColorPopupMenu owner;

    ColorChooserAction(ColorPopupMenu owner, String label, ActionResources lookup, JComponent parent) {
        super(label);
        this.owner = owner;
        this.lookup = lookup;
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
        int flag = OptionItem.flag;

        if (this.lookup != null) {
            String[] keys = new String[]{"ColorChooser.okText", "ColorChooser.cancelText", "ColorChooser.previewText", "ColorChooser.resetText", "ColorChooser.rgbBlueMnemonic", "ColorChooser.rgbBlueText", "ColorChooser.rgbGreenMnemonic", "ColorChooser.rgbGreenText", "ColorChooser.rgbNameText", "ColorChooser.rgbRedMnemonic", "ColorChooser.rgbRedText", "ColorChooser.sampleText", "ColorChooser.swatchesNameText", "ColorChooser.swatchesRecentText"};
            boolean delegating = false;

            // A ResourceBundleStrings lookup is switched to delegating while the keys are read,
            // and its previous setting is restored after the loop.
            if (this.lookup instanceof ResourceBundleStrings) {
                delegating = ((ResourceBundleStrings) this.lookup).isDelegating();
                ((ResourceBundleStrings) this.lookup).setDelegating(true);
            }

            int i = 0;
            while (true) {
                if (i < keys.length) {
                    String key = keys[i];
                    // UIManager defaults are global, so these strings apply to every color chooser
                    // created afterwards, not only this one.
                    UIManager.put(key, this.lookup.getString(key));
                    i++;

                    if (flag != 0) {
                        break;
                    }
                    continue;
                }

                if (this.lookup instanceof ResourceBundleStrings) {
                    ((ResourceBundleStrings) this.lookup).setDelegating(delegating);
                }
                break;
            }
        }

        // The title comes from the menu's options and the lookup, and the menu's current selection
        // seeds the dialog.
        String title = ColorLabels.labelFor(ColorPopupMenu.getOptions(this.owner), this.lookup);
        Color color = ColorDialogs.choose(this.parent, title, ColorPopupMenu.getSelectedColor(this.owner), ColorPopupMenu.getOptions(this.owner));

        // A chosen color is selected and the method returns; a null result reopens the popup
        // through open().
        if (color != null) {
            this.owner.select(color);

            if (flag == 0) {
                return;
            }
        }

        this.owner.open();
    }
}
