/*
 * The rows of an option table: an added OptionSection becomes a group row over its items (its
 * expanded state kept in the section's tracker under EXPANDED_TRACKER_KEY), an added item an item
 * row. Dialog placement (WindowPlacement) reads its properties, its resources (the container it is
 * made for) and its component; the container's controller localizes the cell editors.
 */
package app.ui;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OptionRoot {
    private final List rows = new ArrayList();
    private final Map properties = new HashMap();
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private final OptionContainer resources;
    private Component component;

    public OptionRoot(OptionContainer resources) {
        this.resources = resources;
    }

    public void add(Object content) {
        if (content instanceof OptionSection) {
            OptionSection section = (OptionSection) content;
            if (!(section.getProperty(OptionSection.EXPANDED_TRACKER_KEY) instanceof Delegating)) {
                section.setProperty(OptionSection.EXPANDED_TRACKER_KEY, new Tracker());
            }
            SectionRow group = new SectionRow(section);
            for (int i = 0; i < section.getItemCount(); i++) {
                group.add(PropertyNode.wrap(section.getItem(i)));
            }
            rows.add(group);
        } else {
            rows.add(PropertyNode.wrap((OptionItem) content));
        }
        changes.firePropertyChange("children", null, content);
    }

    Iterator children() {
        return rows.iterator();
    }

    void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    Map getProperties() {
        return properties;
    }

    PropertySource getResources() {
        return resources;
    }

    OptionController getController() {
        return resources != null ? resources.getController() : null;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    /**
     * The expanded state of a section's group row; a section starts expanded.
     */
    static final class Tracker implements Delegating {
        private boolean expanded = true;

        public boolean isDelegating() {
            return expanded;
        }

        public void setDelegating(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
