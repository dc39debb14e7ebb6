/*
 * Builds a popup menu that shows the provider's items in a selectable JList, optionally followed
 * by a browse entry and a clear entry, and reports outcomes to registered ImageListeners. The
 * constructor resolves the two labels, the owner component and a file resolver before buildMenu
 * runs, because the menu items capture those labels. browseFile asks the resolver for a file,
 * loads it through the provider and notifies listeners of the new value. If no file is chosen or
 * loading fails, it notifies them of cancellation instead. browseFailed records which outcome
 * happened and is exposed through the static accessors.
 */
package app.ui;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

class ImagePopupMenu {
    private JPopupMenu popupMenu;
    private Object[] items;
    private OptionItem option;
    private ItemProvider model;
    private String browseLabel;
    private JComponent owner;
    private String noImageLabel;
    /**
     * Starts true, so the state reads as failed until a browse succeeds.
     */
    private boolean browseFailed = true;
    private final FileResolver fileResolver;
    /**
     * Holds ImageListener instances. Notification iterates over an array copy, so adding a
     * listener during a callback does not disturb the loop.
     */
    private Collection listeners = new ArrayList();

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public ImagePopupMenu(OptionItem options, ItemProvider provider, JComponent component, Rectangle bounds, LocalizedResources resources) {
        this.option = options;
        this.model = provider;
        // The items are copied into an array once, so the menu shows the provider's items as they
        // were at construction.
        items = this.model.getItems(options).toArray();
        // Without localized resources, both labels come from the default registry.
        if (resources == null) {
            browseLabel = GuiContext.getInstance().getString("IMAGE_OPTION_ITEM.BROWSE");
            noImageLabel = GuiContext.getInstance().getString("IMAGE_OPTION_ITEM.NO_IMAGE");
            if (OptionItem.flag == 0) {
                owner = component;
                fileResolver = FileChooserFactory.createChooser(options, this.model);
                buildMenu(bounds);
                return;
            }
        }
        browseLabel = resources.getString("IMAGE_OPTION_ITEM.BROWSE");
        noImageLabel = resources.getString("IMAGE_OPTION_ITEM.NO_IMAGE");
        // Untranslated keys come back unchanged; fall back to the default resources
        if ("IMAGE_OPTION_ITEM.BROWSE".equals(browseLabel)) {
            browseLabel = GuiContext.getInstance().getString("IMAGE_OPTION_ITEM.BROWSE");
        }
        if ("IMAGE_OPTION_ITEM.NO_IMAGE".equals(noImageLabel)) {
            noImageLabel = GuiContext.getInstance().getString("IMAGE_OPTION_ITEM.NO_IMAGE");
        }
        owner = component;
        fileResolver = FileChooserFactory.createChooser(options, this.model);
        buildMenu(bounds);
    }

    private void buildMenu(Rectangle bounds) {
        popupMenu = new JPopupMenu();
        JList list = new JList(items);
        // The renderer is read from the options under the provider's key. Without one, the JList
        // default renderer is used.
        ListCellRenderer renderer = (ListCellRenderer) option.getOption(model.getKey());
        if (renderer != null) {
            list.setCellRenderer(renderer);
            if (renderer instanceof ColumnListRenderer) {
                ColumnListRenderer columnRenderer = (ColumnListRenderer) renderer;
                // The column count is how many renderer columns fit into the bounds width, at least
                // one, and the row count is rounded up. For example, width 100 and column width 30
                // give 3 columns, so 10 items need ceil(10/3) = 4 rows.
                int columns = Math.max(1, (int) (bounds.getWidth() / columnRenderer.columnWidth));
                list.setVisibleRowCount((int) Math.ceil(items.length / ((float) columns)));
                list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
            }
        }
        popupMenu.setBackground(Color.WHITE);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBackground(Color.WHITE);
        list.setOpaque(false);
        popupMenu.add(list);
        BrowseImageAction browseItem = new BrowseImageAction(this, browseLabel);
        // The option under the display-name key decides whether the browse entry appears. The
        // clear entry below is controlled by the help-text key.
        if (getFlag(option, model.getDisplayName())) {
            popupMenu.addSeparator();
            popupMenu.add(browseItem);
        }
        if (getFlag(option, model.getHelpText())) {
            // The clear item receives the option's current value under the category key.
            Object current = option.getOption(model.getCategory());
            popupMenu.addSeparator();
            popupMenu.add(new ClearImageAction(this, noImageLabel, current));
        }
        list.addMouseListener(new ListMouseListener(this, list));
        list.addMouseMotionListener(new ListHoverSelector(this, list));
        popupMenu.addPopupMenuListener(new PopupVisibilityListener(this));
    }

    public void browseFile(JPopupMenu menu) {
        // The chooser dialog is parented on the frame that contains the owner component.
        File file = fileResolver.resolve(JOptionPane.getFrameForComponent(owner));
        if (file != null) {
            try {
                // Conversion and loading errors surface as IOException and are reported as a
                // cancellation, just like a dismissed chooser.
                URL url = file.toURL();
                browseFailed = false;
                notifyChanged(model.loadItem(option, url));
                return;
            } catch (IOException e) {
                browseFailed = true;
                notifyCancelled();
                return;
            }
        }
        browseFailed = true;
        notifyCancelled();
    }

    public void notifyChanged(Object value) {
        int i = 0;
        int flag = OptionItem.flag;
        if (!listeners.isEmpty()) {
            // Listeners are called in registration order.
            ImageListener[] listenerArray = new ImageListener[listeners.size()];
            listeners.toArray(listenerArray);
            do {
                if (i >= listenerArray.length) {
                    return;
                }
                listenerArray[i].changed(popupMenu, value);
                i++;
            } while (flag == 0);
        }
    }

    public void notifyCancelled() {
        int i = 0;
        int flag = OptionItem.flag;
        if (!listeners.isEmpty()) {
            ImageListener[] listenerArray = new ImageListener[listeners.size()];
            listeners.toArray(listenerArray);
            do {
                if (i >= listenerArray.length) {
                    return;
                }
                listenerArray[i].cancelled();
                i++;
            } while (flag == 0);
        }
    }

    public void addListener(ImageListener listener) {
        listeners.add(listener);
    }

    /**
     * Unboxes the option directly, so the key must map to a Boolean.
     */
    static boolean getFlag(OptionItem options, String key) {
        return ((Boolean) options.getOption(key)).booleanValue();
    }

    static JPopupMenu getMenuOf(ImagePopupMenu menu) {
        return menu.popupMenu;
    }

    static boolean setBrowseFailed(ImagePopupMenu menu, boolean failed) {
        menu.browseFailed = failed;
        return failed;
    }

    static Object[] getItems(ImagePopupMenu menu) {
        return menu.items;
    }

    static boolean isBrowseFailed(ImagePopupMenu menu) {
        return menu.browseFailed;
    }
}
