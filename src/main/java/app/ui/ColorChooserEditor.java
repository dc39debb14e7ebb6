/*
 * Edits a colour option with a button showing a swatch of the colour; the button (ColorPickAction)
 * opens the colour dialog, and a colour chosen there becomes the value and clears undefined.
 */
package app.ui;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Edits a colour item with a button whose icon shows the colour. The icon's colour is the editor's
 * value, so no separate field holds it.
 */
class ColorChooserEditor extends AbstractItemEditor {
    private final ColorSwatchIcon icon = new ColorSwatchIcon(24, 12, null);
    private final JButton button = new JButton(icon);
    private boolean undefined;

    ColorChooserEditor(ColorOptionItem item, OptionController controller) {
        super(item);
        // The colour is set on the icon directly, not through setItemValue, so building the editor
        // fires no value change.
        icon.setColor((Color) item.getDefaultValue());
        button.addActionListener(new ColorPickAction(this, item, controller));
        setValueUndefined(item.isValueUndefined());
        setEnabled(item.isEnabled());
    }

    /**
     * A colour chosen in the dialog sets the value first and then clears the undefined state, so
     * listeners see both changes.
     */
    void setColor(Color color) {
        setItemValue(color);
        setValueUndefined(false);
    }

    public Object getItemValue() {
        return icon.getColor();
    }

    public void setItemValue(Object value) {
        Color old = icon.getColor();
        if (OptionValues.differs(old, value)) {
            icon.setColor((Color) value);
            // Changing the icon's colour does not repaint the button by itself.
            button.repaint();
            fireValueChanged(old, value);
        }
    }

    public boolean isEnabled() {
        return button.isEnabled();
    }

    public void setEnabled(boolean value) {
        boolean old = button.isEnabled();
        if (old != value) {
            button.setEnabled(value);
            fireEnabledChanged(old, value);
        }
    }

    public boolean isValueUndefined() {
        return undefined;
    }

    public void setValueUndefined(boolean value) {
        if (undefined != value) {
            undefined = value;
            // An undefined value is shown by the UiDefaults background; a defined one restores the
            // normal button background.
            button.setBackground(value ? UiDefaults.getBackground() : UiDefaults.getColor("Button.background"));
            fireValueUndefinedChanged(!value, value);
        }
    }

    public JComponent getComponent() {
        return button;
    }

    /**
     * The window holding the button, or null if it is not in one, serves as the parent of the
     * colour dialog.
     */
    static Window parentOf(ColorChooserEditor editor) {
        return SwingUtilities.getWindowAncestor(editor.button);
    }

    static Color colorOf(ColorChooserEditor editor) {
        return editor.icon.getColor();
    }
}
