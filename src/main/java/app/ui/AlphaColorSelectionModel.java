/*
 * Keeps the alpha channel of the selected color fixed when a new color is chosen, with separate
 * calls to change only alpha or to set a color including its own alpha.
 */
package app.ui;

import java.awt.Color;

import javax.swing.colorchooser.DefaultColorSelectionModel;

/**
 * A color selection model that keeps the current alpha value when a new
 * color is selected.
 */
class AlphaColorSelectionModel
    extends DefaultColorSelectionModel {

    public AlphaColorSelectionModel() {
    }

    public AlphaColorSelectionModel(Color color) {
        super(color);
    }

    @Override
    public void setSelectedColor(Color color) {
        // Example: a current alpha of 128 and a new opaque red give red with alpha 128.
        int alpha = getSelectedColor().getAlpha();
        super.setSelectedColor(new Color(color.getRed(), color.getGreen(),
                                                  color.getBlue(), alpha));
    }

    void setAlpha(int alpha) {
        Color selectedColor = getSelectedColor();
        super.setSelectedColor(new Color(selectedColor.getRed(),
                                                  selectedColor.getGreen(),
                                                  selectedColor.getBlue(),
                                                  alpha));
    }

    /**
     * Bypasses the alpha preservation above and stores the color as given.
     */
    void setSelectedColorDirect(Color color) {
        super.setSelectedColor(color);
    }
}
