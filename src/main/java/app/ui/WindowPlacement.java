/*
 * Chooses and applies one of five window placement strategies: centered on the screen, relative to
 * the component's window, relative to a tree table root's component, relative to an owner
 * component found in properties, or relative to the component itself. The strategy and the owner
 * component are looked up first in the given PropertySource, then in the properties and resources
 * of a JTable's TreeTableModel root, falling back to DEFAULT and null. position moves the window,
 * while resolveAnchor returns the component a placement would use without moving anything.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Strategies for positioning windows (i.e., dialogs and frames).
 */
public final class WindowPlacement {
    /**
     * Instances are told apart by their kind code in the switch statements; the private
     * constructor limits kinds to these five.
     */
    public static final WindowPlacement SCREEN    = new WindowPlacement(0);
    public static final WindowPlacement DEFAULT   = new WindowPlacement(1);
    public static final WindowPlacement PARENT    = new WindowPlacement(2);
    public static final WindowPlacement OWNER     = new WindowPlacement(3);
    public static final WindowPlacement COMPONENT = new WindowPlacement(4);
    private final int kind;

    private WindowPlacement(int kind) {
        this.kind = kind;
    }

    private void apply(PropertySource options, JComponent component,
                       Window window) {
        switch (this.kind) {
        case 0: /* screen */
            centerOnScreen(window);
            break;
        case 1: /* default */
            positionNearComponent(component, window);
            break;
        case 2: /* parent */
            window.setLocationRelativeTo(findOwnerComponent(component));
            break;
        case 3: /* owner */
            positionByOwner(options, component, window);
            break;
        case 4: /* component */
            window.setLocationRelativeTo(component);
            break;
        // Any other kind is treated like SCREEN.
        default:
            centerOnScreen(window);
            break;
        }
    }

    /**
     * Centers horizontally but puts the window a third of the way down the free vertical space; an
     * 800x600 window on a 1920x1080 screen lands at x 560 and y 160. A window larger than the
     * screen is pinned to 0 on that axis.
     */
    private static void centerOnScreen(Window window) {
        Dimension windowSize = window.getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x_space = screenSize.width - windowSize.width;
        int x = x_space > 0 ? x_space / 2 : 0;
        int y_space = screenSize.height - windowSize.height;
        int y = y_space > 0 ? y_space / 3 : 0;

        window.setLocation(x, y);
    }

    private static void positionNearComponent(JComponent component,
                                              Window window) {
        if (component == null) {
            // Swing centers the window on the screen when the relative component is null.
            window.setLocationRelativeTo(null);
            return;
        }
        window.setLocationRelativeTo(SwingUtilities.getWindowAncestor(component));
    }

    /**
     * Returns the tree table root's component only for a JTable backed by a TreeTableModel;
     * otherwise null, which makes setLocationRelativeTo center on the screen.
     */
    private static Component findOwnerComponent(JComponent component) {
        if (component instanceof JTable) {
            TableModel model = ((JTable) component).getModel();
            if (model instanceof TreeTableModel)
                return ((TreeTableModel) model).getRoot().getComponent();
        }
        return null;
    }

    private static void positionByOwner(PropertySource options,
                                        JComponent component,
                                        Window window) {
        window.setLocationRelativeTo(resolveOwnerAnchor(options, component));
    }

    static void position(PropertySource options, JComponent component,
                         Window window) {
        resolvePlacement(options, component).apply(options, component, window);
    }

    static Component resolveAnchor(PropertySource options,
                                   JComponent component,
                                   JComponent fallback) {
        // Mirrors apply, but for PARENT it returns the caller's fallback instead of the tree table
        // root component.
        switch (resolvePlacement(options, component).kind) {
        case 0: /* screen */
            return null;
        case 1: /* default */
            if (component == null)
                return null;
            return SwingUtilities.getWindowAncestor(component);
        case 2: /* parent */
            return fallback;
        case 3: /* owner */
            return resolveOwnerAnchor(options, component);
        case 4: /* component */
            return component;
        }
        return fallback;
    }

    private static Component resolveOwnerAnchor(PropertySource options,
                                                JComponent component) {
        return (Component) lookupProperty(options, component,
                                              PlacementKeys.componentPropertyKey,
                                              Component.class,
                                              null);
    }

    private static WindowPlacement resolvePlacement(PropertySource options,
                                                    JComponent component) {
        return (WindowPlacement) lookupProperty(options, component,
                                                    PlacementKeys.placementPropertyKey,
                                                    WindowPlacement.class,
                                                    DEFAULT);
    }

    /**
     * Each source counts only if its value is an instance of targetClass, so a value of the wrong
     * type is skipped and the next source tried; the options come before the table root's
     * properties, which come before its resources.
     */
    private static Object lookupProperty(PropertySource options,
                                         JComponent component,
                                         String propertyName, Class targetClass,
                                         Object defaultValue) {
        Object value = options.getProperty(propertyName);
        if (targetClass.isInstance(value))
            return value;
        if (component instanceof JTable) {
            TableModel model = ((JTable) component).getModel();
            if (model instanceof TreeTableModel) {
                OptionRoot modelRoot = ((TreeTableModel) model).getRoot();
                Map properties = modelRoot.getProperties();
                if (properties != null) {
                    Object tableValue = properties.get(propertyName);
                    if (targetClass.isInstance(tableValue))
                        return tableValue;
                }
                PropertySource source = modelRoot.getResources();
                if (source != null) {
                    Object resourceValue = source.getProperty(propertyName);
                    if (targetClass.isInstance(resourceValue))
                        return resourceValue;
                }
            }
        }
        return defaultValue;
    }
}
