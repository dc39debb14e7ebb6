/*
 * A text field that shows a Color as text produced by a ColorConverter, with an optional color
 * swatch painted at its left edge. setText parses incoming text into a Color and passes it to
 * setColorInternal, which formats it again. Any text set on the field is therefore replaced by the
 * converter's own format, and the swatch shows the same color.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

class ColorTextField extends JTextField {
    private final ColorConverter converter;
    private ColorSwatchIcon colorIcon;
    private int iconTextGap;

    ColorTextField(ColorConverter converter, boolean showPreview) {
        super(10);
        this.converter = converter;
        // Starts empty: the swatch does not exist yet, so only the text from formatting null is
        // set.
        setColorInternal(null);

        if (showPreview) {
            this.colorIcon = new ColorSwatchIcon(null);
            this.iconTextGap = 3;
            Insets insets = getMargin();
            // reserve room on the left for the color swatch
            int left = iconTextGap + 3 + colorIcon.getIconWidth();
            // With a gap of 3 and a swatch width w, the left margin becomes w + 6, replacing the
            // default left inset.
            setMargin(new Insets(insets.top, left, insets.bottom, insets.right));
            if (OptionItem.MODE != 0) {
                colorIcon = null;
                iconTextGap = 0;
            }
        } else {
            this.colorIcon = null;
            this.iconTextGap = 0;
        }

        // Keeps the minimum width at 40 pixels or more, whatever the column count produces.
        int minWidth = Math.max(getMinimumSize().width, 40);
        setMinimumSize(new Dimension(minWidth, getMinimumSize().height));
    }

    public void setText(String value) {
        // The Color class object is loaded once, cached on ColorFieldEditor, and given to the
        // converter as the target type.
        Color parsed = (Color) converter.parse(value,
                ColorFieldEditor.cachedClass == null
                        ? (ColorFieldEditor.cachedClass = ColorFieldEditor.loadClass("java.awt.Color"))
                        : ColorFieldEditor.cachedClass
        );
        setColorInternal(parsed);
    }

    void setColorInternal(Color color) {
        if (colorIcon != null) {
            colorIcon.setColor(color);
        }
        super.setText(converter.format(color,
                ColorFieldEditor.cachedClass == null
                        ? (ColorFieldEditor.cachedClass = ColorFieldEditor.loadClass("java.awt.Color"))
                        : ColorFieldEditor.cachedClass
        ));
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (colorIcon != null) {
            // The swatch is drawn at x = iconTextGap and centred vertically: a field 20 pixels
            // high with a 12-pixel icon gives y = 4.
            colorIcon.paintIcon(this, g, iconTextGap, (getHeight() - colorIcon.getIconHeight()) / 2);
        }
    }
}
