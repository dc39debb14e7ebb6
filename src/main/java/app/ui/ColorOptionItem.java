/*
 * Option item whose value is a Color (or null for no colour). Its attributes switch the sections
 * of the colour popup and of a table cell (each on unless set to FALSE) and give the palette cell
 * size.
 */
package app.ui;

import java.awt.Color;

public class ColorOptionItem extends TypedOption {
    public static final String NO_COLOR_KEY = "ColorOptionItem.ATTRIBUTE_SHOW_NO_COLOR";
    public static final String MAIN_PALETTE_KEY = "ColorOptionItem.ATTRIBUTE_SHOW_PALETTE";
    public static final String RECENT_PALETTE_KEY = "ColorOptionItem.ATTRIBUTE_SHOW_RECENT";
    public static final String MORE_COLORS_KEY = "ColorOptionItem.ATTRIBUTE_SHOW_MORE_COLORS";
    public static final String CELL_WIDTH_KEY = "ColorOptionItem.ATTRIBUTE_CELL_WIDTH";
    public static final String CELL_HEIGHT_KEY = "ColorOptionItem.ATTRIBUTE_CELL_HEIGHT";
    public static final String SHOW_ICON_KEY = "ColorOptionItem.ATTRIBUTE_SHOW_ICON";
    public static final String SHOW_TEXT_KEY = "ColorOptionItem.ATTRIBUTE_SHOW_TEXT";

    public ColorOptionItem(String name, Color value) {
        super(name, value);
        setValueType(Color.class);
    }

    public String getTypeName() {
        return "Color";
    }

    public boolean hasNoColor() {
        return !Boolean.FALSE.equals(getAttribute(NO_COLOR_KEY));
    }

    public boolean hasMainPalette() {
        return !Boolean.FALSE.equals(getAttribute(MAIN_PALETTE_KEY));
    }

    public boolean hasRecentPalette() {
        return !Boolean.FALSE.equals(getAttribute(RECENT_PALETTE_KEY));
    }

    public boolean hasMoreColors() {
        return !Boolean.FALSE.equals(getAttribute(MORE_COLORS_KEY));
    }

    /**
     * Whether a table cell shows the colour's swatch, and its text.
     */
    static boolean showsIcon(OptionItem item) {
        return !Boolean.FALSE.equals(item.getAttribute(SHOW_ICON_KEY));
    }

    static boolean showsText(OptionItem item) {
        return !Boolean.FALSE.equals(item.getAttribute(SHOW_TEXT_KEY));
    }

    static int getCellWidth(ColorOptionItem item) {
        Object w = item.getAttribute(CELL_WIDTH_KEY);
        return w instanceof Integer ? ((Integer) w).intValue() : 12;
    }

    static int getCellHeight(ColorOptionItem item) {
        Object h = item.getAttribute(CELL_HEIGHT_KEY);
        return h instanceof Integer ? ((Integer) h).intValue() : 12;
    }
}
