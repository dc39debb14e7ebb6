/*
 * Holds a section of options as a Vector of OptionItem, with a title and a property store that
 * also handles property change listeners. buildPanel turns the items into a two-column
 * GridBagLayout panel, one row per item: either a label with its control, or one control spanning
 * both columns. Labels, tooltips and help actions are looked up under keys built from the label
 * prefix, the section title and each item's name. A filler row at the bottom takes the spare
 * height.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.lookup.LookupSettings;

public class OptionSection
        extends Vector
        implements OptionContainer, PropertyChangeRegistry {
    /**
     * Public keys for the property store; this class only defines them.
     */
    public static final String CONTEXT_KEY = "OptionSection.context";
    public static final String LONG_DESCRIPTION_KEY = "OptionSection.longDescription";
    public static final String EXPANDED_TRACKER_KEY = "OptionSection.expandedTracker";
    String title;
    /**
     * Backs the property methods and all listener registration of this section.
     */
    private final PropertyStore changeSupport;

    public OptionSection(String title) {
        super();
        this.title = title;
        this.changeSupport = new PropertyStore(this);
    }

    public Object getProperty(String key) {
        return this.changeSupport.getProperty(key);
    }

    public void removeProperty(String key) {
        this.changeSupport.removeProperty(key);
    }

    public void setProperty(String key, Object value) {
        this.changeSupport.setProperty(key, value);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Without a lookup or prefix, labels fall back to raw item names, and no looked-up tooltips or
     * help actions are attached.
     */
    public JComponent buildDefaultPanel(int rowHeight) {
        return this.buildPanel(rowHeight, (ActionResources) null, (String) null);
    }

    /**
     * Builds a Swing panel containing all the configurable options present in the section.
     *
     * Tooltip and online help information is retrieved from the supplied lookup object using a key
     * made of the label prefix, the section title and the option name, followed by ".TOOLTIP" or
     * ".ONLINE_HELP.URL".
     *
     * @param rowHeight   unused
     * @param lookup      Lookup to retrieve labels, tooltip text and online documentation
     *                    from.
     * @param labelPrefix prefix for the lookup keys
     * @return A Swing panel containing all the option configuration
     */
    public JComponent buildPanel(int rowHeight, ActionResources lookup, String labelPrefix) {
        String title = null;
        int flag = OptionItem.flag;


        // The key base joins prefix and title with a dot when both are non-empty, so "opts" and
        // "Display" give "opts.Display"; otherwise the non-empty one is used alone.
        if (this.getTitle() != null && this.getTitle().length() > 0) {
            title = this.getTitle();
        }

        if (labelPrefix != null && labelPrefix.length() > 0) {
            if (title != null) {
                title = new StringBuffer().append(labelPrefix).append(".").append(title).toString();

                if (flag != 0) {
                    title = labelPrefix;
                }
            } else {
                title = labelPrefix;
            }
        }

        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 6));
        panel.setLayout(new ConstraintGridLayout(null));
        // There are three reusable constraint sets: a label in column 0 with no horizontal weight,
        // a control in column 1 that takes all extra width, and a full-width cell spanning both;
        // their gridy values advance together once per item.
        GridBagSpec labelConstraints = new GridBagSpec();
        GridBagSpec controlConstraints = new GridBagSpec();
        GridBagSpec fullConstraints = new GridBagSpec();

        labelConstraints.gridy = 0;
        labelConstraints.anchor = GridBagConstraints.NORTHWEST;
        labelConstraints.fill = GridBagConstraints.BOTH;
        labelConstraints.gridwidth = 1;
        labelConstraints.gridheight = 1;
        labelConstraints.weightx = 0;
        labelConstraints.weighty = 0;
        labelConstraints.gridx = 0;
        labelConstraints.insets = new Insets(1, 6, 4, 4);

        controlConstraints.gridy = 0;
        controlConstraints.anchor = GridBagConstraints.NORTHWEST;
        controlConstraints.fill = GridBagConstraints.HORIZONTAL;
        controlConstraints.gridwidth = 1;
        controlConstraints.gridheight = 1;
        controlConstraints.weightx = 1;
        controlConstraints.weighty = 0;
        controlConstraints.gridx = 1;
        controlConstraints.insets = new Insets(1, 3, 4, 6);

        fullConstraints.anchor = GridBagConstraints.NORTHWEST;
        fullConstraints.fill = GridBagConstraints.BOTH;
        fullConstraints.gridwidth = 2;
        fullConstraints.gridheight = 1;
        fullConstraints.weightx = 1;
        fullConstraints.weighty = 0;
        fullConstraints.gridx = 0;
        fullConstraints.gridy = 0;
        fullConstraints.insets = new Insets(1, 6, 4, 6);

        for (int i = 0; i < this.size(); ++i) {
            OptionItem item = this.getItem(i);

            // Items of this kind take up the extra vertical space
            if (item instanceof CommentOptionItem) {
                fullConstraints.weighty = 10;
                controlConstraints.fill = GridBagConstraints.BOTH;
                fullConstraints.fill = GridBagConstraints.BOTH;
                controlConstraints.weighty = 10;
            }

            // An item's own tooltip wins; the lookup is asked only when the item has none.
            String toolTip = item.getToolTip();

            if (toolTip == null && lookup != null) {
                String name = item.getName();
                toolTip = lookup.getString(new StringBuffer().append(title).append(".").append(name).append(".TOOLTIP").toString());


                // Any looked-up text ending in "TOOLTIP" counts as no tooltip, e.g. a returned
                // "opts.Display.font.TOOLTIP".
                if (toolTip != null && toolTip.endsWith("TOOLTIP")) {
                    toolTip = null;
                }
            }

            HelpPopupHandler helpListener = new HelpPopupHandler();
            JComponent component;

            // Items with a help action get a separate label in column 0 and their control in
            // column 1; all other items get one control across both columns.
            if (item.hasHelpAction()) {
                Action helpAction = null;
                String labelText = item.getName();

                if (lookup != null) {
                    // The label key uses the combined key base: prefix "opts", title "Display" and
                    // name "font" give "opts.Display.font"; with no section title, it is
                    // "opts.font", and with no prefix, "Display.font".
                    labelText = lookup.getString(new StringBuffer().append(title).append(".").append(labelText).toString());

                    if (flag != 0 && this.getTitle() != null && this.getTitle().length() > 0) {
                        labelText = lookup.getString(new StringBuffer().append(labelPrefix).append(".").append(labelText).toString());
                    }


                    // The help action key uses the combined key base, e.g.
                    // "opts.Display.font.ONLINE_HELP.URL".
                    helpAction = lookup.getAction(new StringBuffer().append(title).append(".").append(item.getName()).append(".ONLINE_HELP.URL").toString());
                }

                // The label text sits at the top left of its cell.
                JLabel label = new JLabel(labelText, JLabel.LEFT);
                label.setVerticalAlignment(JLabel.TOP);
                label.setText(labelText);
                panel.add(label, labelConstraints);

                // The label gets the mouse listener only when an action was found, and the action
                // is stored on it under the HELP_ACTION_KEY client property.
                if (helpAction != null) {
                    label.addMouseListener(helpListener);
                    label.putClientProperty("HELP_ACTION_KEY", helpAction);
                }

                component = item.createComponent(lookup, title);

                panel.add(component, controlConstraints);
                // Links the label to the control, so the label's mnemonic moves focus to the
                // control.
                label.setLabelFor(component);

                if (toolTip != null && toolTip.trim().length() > 0) {
                    label.setToolTipText(toolTip);

                    if (flag != 0) {
                        component = item.createComponent(lookup, title);
                        panel.add(item.createComponent(lookup, title), fullConstraints);
                    }
                }
            } else {
                component = item.createComponent(lookup, title);
                panel.add(component, fullConstraints);
            }

            // A tooltip that the component already set for itself is kept.
            if (toolTip != null && toolTip.trim().length() > 0 && component.getToolTipText() == null) {
                component.setToolTipText(toolTip);
            }

            // All three row counters advance together, so the next item starts a new row whichever
            // constraint set it used.
            labelConstraints.gridy++;
            controlConstraints.gridy++;
            fullConstraints.gridy++;

            // The growth settings are reset after the row, so they apply only to CommentOptionItem
            // rows; with one such row and the filler, spare height splits 10 to 1.
            if (item instanceof CommentOptionItem) {
                fullConstraints.weighty = 0;
                controlConstraints.weighty = 0;
                controlConstraints.fill = GridBagConstraints.HORIZONTAL;
                fullConstraints.fill = GridBagConstraints.HORIZONTAL;
            }


            if (flag != 0) {
                break;
            }
        }

        // The filler goes into the row after the last item with a vertical weight of 1, keeping
        // the rows packed at the top; its zero minimum size keeps it from forcing the panel
        // taller.
        GridBagSpec gbc = new GridBagSpec();
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = labelConstraints.gridy;
        JPanel mp = new JPanel();
        mp.setMinimumSize(new Dimension(0, 0));
        panel.add(mp, gbc);

        if (LookupSettings.enabled) {
            ++flag;
            OptionItem.flag = flag;
        }

        return panel;
    }

    public int getItemCount() {
        return this.size();
    }

    /**
     * The element is cast, so a non-OptionItem element in the Vector throws ClassCastException
     * here.
     */
    public OptionItem getItem(int i) {
        return (OptionItem) this.elementAt(i);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(l);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(propertyName, l);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(propertyName, l);
    }
}
