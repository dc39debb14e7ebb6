/*
 * The modal colour dialog: a JColorChooser that keeps the colour's alpha, placed by the
 * DialogPositioner stored on the parent under POSITIONER_KEY (else beside the parent). It returns
 * the colour chosen with OK, or null.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;

final class ColorDialogs {
    static final String POSITIONER_KEY = "ColorDialogs.positioner";

    private ColorDialogs() {
    }

    static Color choose(Component parent, String title, Color initial, OptionItem item) {
        AlphaColorSelectionModel model = new AlphaColorSelectionModel();
        model.setSelectedColorDirect(initial);
        JColorChooser chooser = new JColorChooser(model);
        ColorChooserListener ok = new ColorChooserListener(chooser);
        JDialog dialog = JColorChooser.createDialog(parent, title, true, chooser, ok, null);
        Object positioner = parent instanceof JComponent ? ((JComponent) parent).getClientProperty(POSITIONER_KEY) : null;
        if (positioner instanceof DialogPositioner) {
            ((DialogPositioner) positioner).place(parent, dialog);
        }
        dialog.setVisible(true);
        dialog.dispose();
        return ok.getColor();
    }
}
