/*
 * Builds and drives a color picking popup with an optional no-color item, main palette, recent
 * palette and more-colors action, each section switched on by the ColorOptionItem. Picking a color
 * through select records it in the recent palette and notifies every PaletteListener, while open
 * notifies them that the popup opened. Helper classes reach the options, selected color and state
 * through the static accessors at the end. Both palettes are static, so every popup shares them,
 * and a color picked in one appears in the recent palette of all.
 */
package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class ColorPopupMenu {
    /**
     * MAIN_PALETTE is built from createDefaultColors while RECENT_PALETTE receives colors through
     * addRecentColor; both outlive any single popup.
     */
    static final RecentColorsModel MAIN_PALETTE = new RecentColorsModel(40, createDefaultColors());
    static final RecentColorsModel RECENT_PALETTE = new RecentColorsModel(8);
    /**
     * state starts at MODE_NONE, open moves it to MODE_RECENT and select to MODE_MAIN; setState
     * lets helper classes change it.
     */
    static final int MODE_NONE = 0;
    static final int MODE_RECENT = 1;
    static final int MODE_MAIN = 2;
    private int state;
    private Color selectedColor;
    private final ColorOptionItem options;
    private final Collection listeners;
    private JPopupMenu popupMenu;
    private String moreColorsLabel;
    private String noColorLabel;

    ColorPopupMenu(ColorOptionItem itemOptions,
                         JComponent component, ActionResources bundle) {
        this.state = MODE_NONE;
        // The option value must be a Color or null, otherwise the cast throws.
        this.selectedColor = (Color) itemOptions.getValue();
        this.options = itemOptions;
        this.listeners = new ArrayList();
        if (bundle != null) {
            this.moreColorsLabel = bundle.getString("COLOR_OPTION_ITEM.MORE_COLORS");
            this.noColorLabel = bundle.getString("COLOR_OPTION_ITEM.NO_COLOR");
            // If the bundle returns the key itself, the label is taken from
            // GuiContext.getInstance() instead; without a bundle both labels come from there.
            if ("COLOR_OPTION_ITEM.MORE_COLORS".equals(this.moreColorsLabel))
                this.moreColorsLabel = GuiContext.getInstance().getString("COLOR_OPTION_ITEM.MORE_COLORS");
            if ("COLOR_OPTION_ITEM.NO_COLOR".equals(this.noColorLabel))
                this.noColorLabel = GuiContext.getInstance().getString("COLOR_OPTION_ITEM.NO_COLOR");
        } else {
            this.moreColorsLabel = GuiContext.getInstance().getString("COLOR_OPTION_ITEM.MORE_COLORS");
            this.noColorLabel = GuiContext.getInstance().getString("COLOR_OPTION_ITEM.NO_COLOR");
        }
        buildPopup(component, bundle);
    }

    /**
     * Sections are added in the order no-color, main palette, recent palette, more colors, each of
     * the first three followed by a separator; both palette items share one PaletteSelectionListener handler bound
     * to this menu.
     */
    private void buildPopup(JComponent component,
                            final ActionResources bundle) {
        ColorChooserAction moreColorsAction = new ColorChooserAction(this, this.moreColorsLabel,
                                                                 bundle,
                                                                 component);
        PaletteSelectionListener handler = new PaletteSelectionListener(this);
        this.popupMenu = new JPopupMenu();
        if (this.options.hasNoColor()) {
            this.popupMenu
                .add(new MenuItemAction(this, this.noColorLabel));
            this.popupMenu.addSeparator();
        }
        if (this.options.hasMainPalette()) {
            ColorPaletteMenuItem item = new ColorPaletteMenuItem(MAIN_PALETTE, 8,
                                                       ColorOptionItem
                                                           .getCellWidth(this
                                                                             .options),
                                                       ColorOptionItem
                                                           .getCellHeight(this
                                                                              .options));
            item.setHandler(handler);
            this.popupMenu.add(item);
            this.popupMenu.addSeparator();
        }
        if (this.options.hasRecentPalette()) {
            ColorPaletteMenuItem menuItemRecent = new ColorPaletteMenuItem(RECENT_PALETTE, 8,
                                                             ColorOptionItem
                                                                   .getCellWidth(this
                                                                                     .options),
                                                             ColorOptionItem
                                                                   .getCellHeight(this
                                                                                      .options));
            menuItemRecent.setHandler(handler);
            this.popupMenu.add(menuItemRecent);
            this.popupMenu.addSeparator();
        }
        if (this.options.hasMoreColors())
            this.popupMenu.add(moreColorsAction);
        this.popupMenu
            .addPopupMenuListener(new PopupStateListener(this));
     }

    /**
     * The state changes before notifying, so listeners already see MODE_RECENT.
     */
    public void open() {
        this.state = MODE_RECENT;
        notifyOpened();
    }

    /**
     * value must be a Color or null; null is not recorded as recent, but listeners are still told
     * of it.
     */
    public void select(Object value) {
        addRecentColor((Color) value);
        this.state = MODE_MAIN;
        notifyListeners(value);
    }

    private void notifyListeners(Object value) {
        if (!this.listeners.isEmpty()) {
            // Listeners are copied to an array first, so one may register another during
            // notification without disturbing the loop.
            PaletteListener[] listenerArray = new PaletteListener[this.listeners
                                                                     .size()];
            this.listeners.toArray(listenerArray);
            for (int i = 0; i < listenerArray.length; i++) {
                listenerArray[i].selectionChanged(this.popupMenu,
                                                  value);
            }
        }
    }

    private void notifyOpened() {
        if (!this.listeners.isEmpty()) {
            PaletteListener[] listenerArray = new PaletteListener[this.listeners
                                                                     .size()];
            this.listeners.toArray(listenerArray);
            for (int i = 0; i < listenerArray.length; i++) {
                listenerArray[i].popupOpened();
            }
        }
    }

    public void addListener(PaletteListener listener) {
        this.listeners.add(listener);
    }

    public JPopupMenu getPopupMenu() {
        return this.popupMenu;
    }

    /**
     * Only updates the stored color; the popup and palettes are not rebuilt.
     */
    public void setSelectedColor(Color color) {
        this.selectedColor = color;
    }

    /**
     * Null is ignored so a no-color choice is not recorded.
     */
    static void addRecentColor(Color color) {
        if (color != null)
            RECENT_PALETTE.addColor(color);
    }

    /**
     * Returns a fresh list of 40 fixed colors, built once when MAIN_PALETTE is created.
     */
    static Collection createDefaultColors() {
        Collection colors = new ArrayList();

        colors.add(Color.black);
        colors.add(new Color(153, 51, 0));
        colors.add(new Color(51, 51, 0));
        colors.add(new Color(0, 51, 0));
        colors.add(new Color(0, 51, 102));
        colors.add(new Color(0, 0, 128));
        colors.add(new Color(51, 51, 153));
        colors.add(new Color(51, 51, 51));
        colors.add(new Color(128, 0, 0));
        colors.add(new Color(255, 102, 0));
        colors.add(new Color(128, 128, 0));
        colors.add(new Color(0, 128, 0));
        colors.add(new Color(0, 128, 128));
        colors.add(Color.blue);
        colors.add(new Color(102, 102, 153));
        colors.add(new Color(128, 128, 128));
        colors.add(Color.red);
        colors.add(new Color(255, 153, 0));
        colors.add(new Color(153, 204, 0));
        colors.add(new Color(51, 153, 102));
        colors.add(new Color(51, 204, 204));
        colors.add(new Color(51, 102, 255));
        colors.add(new Color(128, 0, 128));
        colors.add(new Color(153, 153, 153));
        colors.add(new Color(255, 0, 255));
        colors.add(new Color(255, 204, 0));
        colors.add(new Color(255, 255, 0));
        colors.add(Color.green);
        colors.add(new Color(0, 255, 255));
        colors.add(new Color(0, 204, 255));
        colors.add(new Color(153, 51, 102));
        colors.add(new Color(192, 192, 192));
        colors.add(new Color(255, 153, 204));
        colors.add(new Color(255, 204, 153));
        colors.add(new Color(255, 255, 153));
        colors.add(new Color(204, 255, 204));
        colors.add(new Color(204, 255, 255));
        colors.add(new Color(153, 204, 255));
        colors.add(new Color(204, 153, 255));
        colors.add(Color.white);
        return colors;
    }

    /**
     * Static accessors give helper classes access to this menu's private state; setState returns
     * the value stored.
     */
    static ColorOptionItem getOptions(ColorPopupMenu menu) {
        return menu.options;
    }

    static Color getSelectedColor(ColorPopupMenu menu) {
        return menu.selectedColor;
    }

    static int getState(ColorPopupMenu menu) {
        return menu.state;
    }

    static int setState(ColorPopupMenu menu, int state) {
        return menu.state = state;
    }
}
