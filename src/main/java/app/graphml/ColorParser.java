/*
 * Colours as text in GraphML files: "#RRGGBB", or "#RRGGBBAA" with an alpha, in hexadecimal.
 */
package app.graphml;

import java.awt.Color;

public final class ColorParser {

    private ColorParser() {
    }

    public static Color parse(String text) {
        int rgb = Integer.parseInt(text.substring(1, 7), 16);
        int alpha = text.length() > 7 ? Integer.parseInt(text.substring(7, 9), 16) : 255;
        return new Color(rgb >> 16, rgb >> 8 & 255, rgb & 255, alpha);
    }

    public static String format(Color color) {
        String text = String.format("#%06X", color.getRGB() & 0xFFFFFF);
        return color.getAlpha() == 255 ? text : text + String.format("%02X", color.getAlpha());
    }
}
