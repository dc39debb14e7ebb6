/*
 * Builds option-section panels, shared-column layouts and small Swing helpers, then checks
 * component order, text, tooltips, positions and property maps. String sources are anonymous
 * resources or controllers that return the key itself when there is no entry. A text that is not
 * the raw key therefore shows which lookup key the code used. Panels that need coordinates are
 * sized and laid out by hand rather than shown in a window.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.JTextField;

import org.junit.Test;

public class SettingsPanelsTest {

    @Test
    public void sectionPanelHasOneRowPerItemWithTooltipsAndTheHelpEntry() {
        List<Object> helped = new ArrayList<>();
        Action help = new AbstractAction("Help on size") {
            public void actionPerformed(ActionEvent e) {
                helped.add(e.getSource());
            }
        };
        // Keys are built as prefix, section and item joined by dots, with a ".TOOLTIP" suffix for
        // tooltips and ".ONLINE_HELP.URL" for the help action.
        Map<String, String> strings = new HashMap<>();
        strings.put("opts.Display.size", "Size");
        strings.put("opts.Display.size.TOOLTIP", "Node size");
        strings.put("opts.Display.note.TOOLTIP", "A note");
        ActionResources resources = new ActionResources() {
            public String getString(String key) {
                return strings.getOrDefault(key, key);
            }

            public JButton getButton(String name) {
                return null;
            }

            public Action getAction(String name) {
                return name.equals("opts.Display.size.ONLINE_HELP.URL") ? help : null;
            }
        };
        OptionSection section = new OptionSection("Display");
        section.add(new IntOptionItem("size", 3));
        // This item turns its help action off, so only "size" can reach the help action.
        section.add(new StringOptionItem("note", "x") {
            public boolean hasHelpAction() {
                return false;
            }
        });
        JPanel panel = (JPanel) section.buildPanel(20, resources, "opts");
        // Two items give four components, in the order size label, size editor, then the two
        // "note" components; component 2 carries the note's tooltip.
        assertEquals(4, panel.getComponentCount());
        JLabel label = (JLabel) panel.getComponent(0);
        assertEquals("Size", label.getText());
        assertEquals("Node size", ((JComponent) panel.getComponent(1)).getToolTipText());
        assertEquals("A note", ((JComponent) panel.getComponent(2)).getToolTipText());

        JFrame frame = new JFrame();
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        try {
            HelpPopupHandler handler = (HelpPopupHandler) java.util.Arrays.stream(label.getMouseListeners())
                    .filter(l -> l instanceof HelpPopupHandler).findFirst().get();
            // The last argument marks the press as a popup trigger. The handler's action is then
            // expected to send the label as the event source to the help action.
            handler.mousePressed(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, true));
            handler.actionPerformed(null);
            assertEquals(List.of(label), helped);
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void sectionPanelLocalizesTheChoicesThroughItsResources() {
        OptionController controller = new OptionController() {
            public String getString(String key) {
                return "dir.east".equals(key) ? "Osten" : key;
            }
        };
        EnumOptionItem direction = new EnumOptionItem("dir", "east", new Object[] {"east", "west"});
        // This style shows the choices as radio buttons inside the panel at index 1. The choice
        // key "dir.east" carries no "p" prefix.
        direction.setAttribute(DefaultEditorFactory.ENUM_STYLE_KEY, DefaultEditorFactory.ENUM_ALIGNMENT_ALT);
        OptionSection section = new OptionSection("S");
        section.add(direction);
        JPanel panel = (JPanel) section.buildPanel(0, controller, "p");
        assertEquals("Osten", ((JRadioButton) ((JPanel) panel.getComponent(1)).getComponent(0)).getText());
    }

    /**
     * The one item is named after the section, so its label key is the name twice, as in "n.n".
     */
    private static OptionSection section(String name) {
        OptionSection section = new OptionSection(name);
        section.add(new IntOptionItem(name, 1));
        return section;
    }

    @Test
    public void sectionLabelsAreLookedUpWithoutAPrefix() {
        OptionController controller = new OptionController() {
            public String getString(String key) {
                return "n.n".equals(key) ? "Count" : key;
            }
        };
        // A null prefix leaves the label key as "n.n".
        JPanel panel = (JPanel) section("n").buildPanel(0, controller, null);
        assertEquals("Count", ((JLabel) panel.getComponent(0)).getText());
    }

    private static int controlX(JComponent editor, JComponent section) {
        // Converts the location of the section's second child, its control, into the editor's
        // coordinates, so controls in different sections can be compared.
        return SwingUtilities.convertPoint(section, section.getComponent(1).getLocation(), editor).x;
    }

    @Test
    public void sectionsOfOneEditorLineUpTheirControls() {
        DefaultEditorFactory factory = new DefaultEditorFactory();
        OptionSection shortName = section("n"), longName = section("a much longer name");
        OptionEditor first = factory.createEditor(shortName), second = factory.createEditor(longName);
        ItemEditor firstPanel = factory.createEditor(new ComponentOptionItem("p", shortName.buildDefaultPanel(0)));
        ItemEditor secondPanel = factory.createEditor(new ComponentOptionItem("q", longName.buildDefaultPanel(0)));
        // Two sections with short and long names are added both as editors and as component items
        // wrapping their default panels. The controls are expected to line up in each pair.
        JComponent editor = new GroupEditor().add(first).add(second).add(firstPanel).add(secondPanel).getComponent();
        editor.setSize(editor.getPreferredSize());
        editor.doLayout();
        assertEquals(controlX(editor, second.getComponent()), controlX(editor, first.getComponent()));
        assertEquals(controlX(editor, secondPanel.getComponent()), controlX(editor, firstPanel.getComponent()));
    }

    private static GridBagSpec at(int x, int y) {
        GridBagSpec spec = new GridBagSpec();
        spec.gridx = x;
        spec.gridy = y;
        spec.fill = GridBagSpec.HORIZONTAL;
        return spec;
    }

    /**
     * Each nested panel takes its layout from the shared instance, with the label in column 0 and
     * a field in column 1.
     */
    private static JPanel nested(SharedColumnLayout shared, String label) {
        JPanel panel = new JPanel(shared.createLayout());
        panel.add(new JLabel(label), at(0, 0));
        panel.add(new JTextField(5), at(1, 0));
        return panel;
    }

    @Test
    public void nestedPanelsShareTheirFirstColumnWidth() {
        SharedColumnLayout shared = new SharedColumnLayout();
        JPanel outer = new JPanel(shared);
        JPanel top = nested(shared, "A");
        JPanel bottom = nested(shared, "A much longer label");
        outer.add(top, at(0, 0));
        outer.add(bottom, at(0, 1));
        outer.setSize(outer.getPreferredSize());
        outer.doLayout();
        // The top field starts past the width its own short label needs, which shows column 0 was
        // widened to fit the bottom's longer label.
        assertTrue(top.getComponent(1).getX() > top.getComponent(0).getPreferredSize().width);
        assertEquals(bottom.getComponent(1).getX(), top.getComponent(1).getX());

        CachedSizePanel cached = new CachedSizePanel();
        JLabel text = new JLabel("a");
        cached.add(text);
        Dimension size = cached.getPreferredSize();
        text.setText("a much longer text");
        // The preferred size stays as it was first computed even after the text grows. Clearing it
        // with null makes the panel compute a larger one.
        assertEquals(size, cached.getPreferredSize());
        cached.setPreferredSize(null);
        assertTrue(cached.getPreferredSize().width > size.width);
    }

    @Test
    public void cardsAndTheSwitchFollowTheirValues() {
        JPanel cards = new JPanel(new CardLayout());
        Component one = cards.add("1", new JLabel("1"));
        Component two = cards.add("2", new JLabel("2"));
        // A "value" change to 2 shows the card named "2" and hides the other.
        new CardSwitchListener(cards).propertyChange(new PropertyChangeEvent(this, "value", null, 2));
        assertTrue(two.isVisible());
        assertFalse(one.isVisible());

        TextFieldEditor editor = new TextFieldEditor(new IntOptionItem("n", 3), null);
        SwitchPanel guarded = new SwitchPanel("Count", editor);
        JCheckBox toggle = (JCheckBox) guarded.getComponent(0);
        // Unticking the box disables the editor and the panel's second component. Enabling the
        // editor again ticks the box, so the two stay in step both ways.
        toggle.doClick();
        assertFalse(editor.isEnabled());
        assertFalse(guarded.getComponent(1).isEnabled());
        editor.setEnabled(true);
        assertTrue(toggle.isSelected());
    }

    @Test
    public void propertiesTreeReadsAndWritesTheSubtreeUnderAPrefix() {
        Properties properties = new Properties();
        properties.setProperty("view.grid.size", "10");
        properties.setProperty("view.zoom", "2");
        properties.setProperty("other", "x");
        Tree tree = new PropertiesTree(properties);
        // Dotted keys under "view" become nested maps with the prefix removed, and "other" is left
        // out.
        Map subtree = tree.subtree("view");
        assertEquals(Map.of("grid", Map.of("size", "10"), "zoom", "2"), subtree);

        Map<String, Object> grid = new HashMap<>();
        grid.put("size", "20");
        Map<String, Object> values = new HashMap<>();
        values.put("grid", grid);
        values.put("zoom", null);
        // The nested map writes "view.grid.size", and the null value removes "view.zoom".
        // assertSame shows that "other" is kept as the same String object.
        tree.writeSubtree("view", values);
        assertEquals("20", properties.getProperty("view.grid.size"));
        assertFalse(properties.containsKey("view.zoom"));
        assertSame("x", properties.getProperty("other"));
    }
}
