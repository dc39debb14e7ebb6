/*
 * Opens a color dialog titled from the item's label and resources, parented to the editor's window
 * and seeded with its current color, then writes the chosen color back to the editor.
 */
package app.ui;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPickAction implements ActionListener {
    private final ColorOptionItem item;
    private final ActionResources resources;
    private final ColorChooserEditor editor;

    ColorPickAction(ColorChooserEditor editor, ColorOptionItem item, ActionResources resources) {
        this.editor = editor;
        this.item = item;
        this.resources = resources;
    }

    public void actionPerformed(ActionEvent e) {
        String title = ColorLabels.labelFor(item, resources);
        Window parent = ColorChooserEditor.parentOf(editor);
        Color color = ColorChooserEditor.colorOf(editor);
        color = ColorDialogs.choose(parent, title, color, item);
        // A null result leaves the editor's color unchanged.
        if (color != null) {
            editor.setColor(color);
        }
    }
}
