/*
 * Shows each choice of an item by its localized text: the controller's string for
 * "<prefix>.<name>.<value>", or the value's own text when there is none.
 */
package app.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class ControllerRenderer extends DefaultListCellRenderer {
    private final OptionItem item;
    private final OptionController controller;

    ControllerRenderer(OptionItem item, OptionController controller) {
        this.item = item;
        this.controller = controller;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
        return super.getListCellRendererComponent(list, textOf(item, controller, value), index, selected, focus);
    }

    static String textOf(OptionItem item, ActionResources resources, Object value) {
        if (value == null) {
            return "";
        }
        Object prefix = item.getOption(OptionItem.PREFIX);
        String key = (prefix != null ? prefix + "." : "") + item.getName() + "." + value;
        String text = resources != null ? resources.getString(key) : key;
        return text == null || text.equals(key) ? value.toString() : text;
    }
}
