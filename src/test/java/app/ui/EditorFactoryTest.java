/*
 * Checks which editor DefaultEditorFactory builds for each kind of option item, and how
 * attributes, properties and a caller's map change that choice. Further tests cover the editor's
 * link back to its item, and the map being left as it was passed in. They also cover container
 * editors built with the container's OptionController, and the value order of a list chooser.
 */
package app.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.*;
import java.util.List;

import javax.swing.*;

import org.junit.Test;

public class EditorFactoryTest {
    private final DefaultEditorFactory factory = new DefaultEditorFactory();

    /**
     * Returns the class of the editor built for item, with map as extra attributes; assertKind
     * passes a null map.
     */
    private Class kind(OptionItem item, Map map) {
        return factory.createEditor(item, map).getClass();
    }

    private void assertKind(Class kind, OptionItem item) {
        assertEquals(kind, kind(item, null));
    }

    @Test
    public void factoryPicksTheEditorByKindInItsOrder() {
        assertKind(CheckBoxEditor.class, new BoolOptionItem("b", true));
        ColorOptionItem color = new ColorOptionItem("c", Color.red);
        assertKind(ColorChooserEditor.class, color);
        Map textInput = new HashMap();
        textInput.put("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT", Boolean.TRUE);
        // The text input flag given in the map turns the colour editor into a text field.
        assertEquals(ColorFieldEditor.class, kind(color, textInput));
        color.setAttribute("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT", Boolean.TRUE);
        textInput.put("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT", Boolean.FALSE);
        // The flag is TRUE on the item and FALSE in the map; the map's value wins, so the chooser
        // is built again.
        assertEquals(ColorChooserEditor.class, kind(color, textInput));
        assertKind(ObjectComboBox.class, new ChooserOptionItem("ch", "a", new Object[] {"a"}));
        assertKind(ChooserEditor.class, new ListChooserOptionItem("l", null, new Object[] {"a"}));
        JPanel panel = new JPanel();
        // A component item's editor hands back the item's own panel.
        assertSame(panel, factory.createEditor(new ComponentOptionItem("p", panel)).getComponent());

        assertKind(NumberSliderEditor.class, new DoubleOptionItem("d", 1, 0, 2));
        Map noSlider = new HashMap();
        noSlider.put(DefaultEditorFactory.NUMERIC_EDITOR_STYLE_KEY, DefaultEditorFactory.STRING_STYLE_ALT);
        // A number with both bounds gets a slider, unless the map asks for the alternate string
        // style.
        assertEquals(FormattedTextField.class, kind(new DoubleOptionItem("d", 1, 0, 2), noSlider));
        DoubleOptionItem oneBound = new DoubleOptionItem("d", 1);
        oneBound.setProperty(DoubleOptionItem.MIN_VALUE_KEY, 0.0);
        // A minimum bound on its own is not enough for a slider.
        assertKind(FormattedTextField.class, oneBound);
        // Unbounded numbers get a text field whose document is DecimalDocument for doubles and
        // DigitsOnlyDocument for ints.
        assertTrue(((TextFieldEditor) factory.createEditor(new DoubleOptionItem("d", 1))).getDocument() instanceof DecimalDocument);
        assertKind(NumberSliderEditor.class, new IntOptionItem("i", 1, 0, 5));
        assertTrue(((TextFieldEditor) factory.createEditor(new IntOptionItem("i", 1))).getDocument() instanceof DigitsOnlyDocument);

        assertKind(CommentTextArea.class, new CommentOptionItem("k", "x"));
        assertKind(CommandTextField.class, new CommandOptionItem("f", ""));
        // Command items and action items both get CommandTextField.
        assertKind(CommandTextField.class, new ActionOptionItem("a", ""));
        assertTrue(factory.createEditor(new PasswordOptionItem("pw", "s")).getComponent() instanceof JPasswordField);
        StringOptionItem string = new StringOptionItem("s", "x");
        assertTrue(factory.createEditor(string).getComponent() instanceof JTextField);
        string.setProperty(StringOptionItem.SIZE_KEY, 3);
        // A SIZE_KEY of 3 turns a string item's text field into a text area.
        assertKind(CommentTextArea.class, string);

        EnumOptionItem choice = new EnumOptionItem("e", "a", new Object[] {"a", "b"});
        assertKind(ObjectComboBox.class, choice);
        choice.setAttribute(DefaultEditorFactory.ENUM_STYLE_KEY, DefaultEditorFactory.ENUM_ALIGNMENT_ALT);
        // The alternate enum style gives radio buttons instead of a combo box.
        assertKind(RadioButtonGroupEditor.class, choice);

        TypedOption other = new TypedOption("o", "text") {
            public String getTypeName() {
                return "Other";
            }
        };
        // An item with an unknown type name falls back to a label showing its value.
        assertEquals("text", ((JLabel) factory.createEditor(other).getComponent()).getText());
    }

    @Test
    public void factoryRegistersTheEditorAndPutsTheCallersMapBack() {
        BoolOptionItem item = new BoolOptionItem("b", true);
        item.setProperty(ItemEditor.AUTO_ADOPT, Boolean.TRUE);
        ItemEditor editor = factory.createEditor(item);
        item.setValueUndefined(true);
        // With AUTO_ADOPT set, the editor follows a later change to the item's undefined state.
        assertTrue(editor.isValueUndefined());

        Map map = new HashMap();
        factory.createEditor(new DoubleOptionItem("d", 1), map);
        // Entries the factory uses while building are gone again afterwards, so an empty map stays
        // empty.
        assertTrue(map.isEmpty());
        map.put("StringBasedOptionItem.converter", null);
        factory.createEditor(new DoubleOptionItem("d", 1), map);
        assertTrue(map.containsKey("StringBasedOptionItem.converter"));
        // A key the caller put in is kept with the caller's value, even when that value is null.
        assertNull(map.get("StringBasedOptionItem.converter"));
    }

    @Test
    public void containerEditorIsBuiltWithTheContainersController() {
        OptionGroup group = new OptionGroup();
        EnumOptionItem choice = new EnumOptionItem("e", "a", new Object[] {"a", "b"});
        choice.setAttribute(DefaultEditorFactory.ENUM_STYLE_KEY, DefaultEditorFactory.ENUM_ALIGNMENT_ALT);
        group.attach(choice);
        group.setProperty(OptionContainer.CONTEXT_KEY, new OptionController() {
            public String getString(String key) {
                return "L:" + key;
            }
        });
        OptionEditor root = factory.createEditor(group);
        assertTrue(root instanceof ContainerEditor);
        // After the build, the factory holds no controller.
        assertNull(factory.getController());
        assertTrue(((Collection) group.getProperty(OptionContainer.EDITORS_KEY)).contains(root));
        RadioButtonGroupEditor radio = (RadioButtonGroupEditor) ((GroupEditor) root).iterator().next();
        // The radio button's text comes from the controller's getString, called with a key made of
        // the item name, a dot and the value, here e.a.
        assertEquals("L:e.a", ((JRadioButton) radio.getComponent().getComponent(0)).getText());
        // The radio editor's component sits inside the root editor's component.
        assertTrue(SwingUtilities.isDescendingFrom(radio.getComponent(), root.getComponent()));
    }

    @Test
    public void listChooserKeepsTheChoicesOrder() {
        ListChooserOptionItem item = new ListChooserOptionItem("l", Arrays.asList("c", "a"), new Object[] {"a", "b", "c"});
        ChooserEditor editor = (ChooserEditor) factory.createEditor(item);
        // The value is reported in the order of the choices, not in the order it was given.
        assertEquals(Arrays.asList("a", "c"), editor.getItemValue());
        JList list = (JList) ((JScrollPane) editor.getComponent()).getViewport().getView();
        list.setSelectedIndices(new int[] {2, 1});
        // Selecting indices 2 and 1 gives b and c, again in choice order.
        assertEquals(Arrays.asList("b", "c"), editor.getItemValue());
        editor.setItemValue(Arrays.asList("c", "a"));
        // Setting c and a selects their indices in ascending order, 0 and 2.
        assertArrayEquals(new int[] {0, 2}, list.getSelectedIndices());
    }
}
