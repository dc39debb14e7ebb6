/*
 * An action listener that copies the chooser's current color into a field each time it fires, so
 * the color can be read later; getColor returns null until the first event.
 */
package app.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JColorChooser;

class ColorChooserListener implements ActionListener, Serializable {
    JColorChooser chooser;
    Color color;

    ColorChooserListener(JColorChooser chooser) {
        this.chooser = chooser;
    }

    public void actionPerformed(ActionEvent e) {
        color = chooser.getColor();
    }

    public Color getColor() {
        return color;
    }
}
