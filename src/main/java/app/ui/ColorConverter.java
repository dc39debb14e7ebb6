/*
 * The colour text of the colour editors: "#RRGGBB", followed by two hex digits of alpha for a
 * translucent colour; empty text is no colour, and other text throws IllegalArgumentException.
 */
package app.ui;

import java.awt.Color;

import app.util.ValueConverter;

final class ColorConverter implements ValueConverter {
    private static final ColorConverter INSTANCE = new ColorConverter();

    static ColorConverter forItem(ColorOptionItem item) {
        return INSTANCE;
    }

    static String format(Color color) {
        if (color == null) {
            return "";
        }
        String text = String.format("#%06X", Integer.valueOf(color.getRGB() & 0xFFFFFF));
        return color.getAlpha() == 255 ? text : text + String.format("%02X", Integer.valueOf(color.getAlpha()));
    }

    /**
     * The text of a table cell: empty when only the swatch shows.
     */
    static String format(Color color, boolean iconVisible, boolean textVisible) {
        return textVisible || !iconVisible ? format(color) : "";
    }

    public String format(Object value, Class type) {
        return format((Color) value);
    }

    public Object parse(String text, Class type) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        String hex = text.trim();
        if (!hex.matches("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
            throw new IllegalArgumentException("not a colour: " + text);
        }
        int rgb = Integer.parseInt(hex.substring(1, 7), 16);
        int alpha = hex.length() == 9 ? Integer.parseInt(hex.substring(7), 16) : 255;
        return new Color(rgb >> 16, (rgb >> 8) & 0xFF, rgb & 0xFF, alpha);
    }
}
