/*
 * Exercises the single-item editors through their Swing components: each test builds an option
 * item, wraps it in an editor, drives the component directly with clicks, setText calls or
 * synthetic Enter presses, and then checks the editor value, the item value and the undefined
 * flag. The helper events records property change names in firing order, and type sets text and
 * then feeds an Enter press to every key listener of the field. The recent-colour palette is read
 * from a static field, so its contents can carry across tests, and that test checks only its last
 * element.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class EditorsTest {

    /**
     * Attaches a listener that appends each fired property name, so a test can check both which
     * changes fired and their order; the returned list is live and keeps growing as later events
     * arrive.
     */
    private static List<String> events(AbstractItemEditor editor) {
        List<String> names = new ArrayList<>();
        editor.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
        return names;
    }

    /**
     * Sets the text first and then calls keyPressed on each registered key listener directly
     * rather than posting the event to the queue, so any commit runs before the next assertion;
     * the modifiers pass through unchanged, which lets a test send Ctrl+Enter.
     */
    private static void type(Component field, String text, int modifiers) {
        ((javax.swing.text.JTextComponent) field).setText(text);
        KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, modifiers, KeyEvent.VK_ENTER, '\n');
        for (KeyListener l : field.getKeyListeners()) {
            l.keyPressed(enter);
        }
    }

    @Test
    public void checkBoxClickClearsUndefinedAndFiresValue() {
        BoolOptionItem item = new BoolOptionItem("b", false);
        // Starting undefined makes the single click fire two events, with the undefined flag
        // cleared before the value change.
        item.setValueUndefined(true);
        CheckBoxEditor editor = new CheckBoxEditor(item);
        List<String> names = events(editor);
        ((JCheckBox) editor.getComponent()).doClick();
        assertEquals(Arrays.asList("valueUndefined", "value"), names);
        // After clear, the item holds TRUE, the clicked state flipped from false, and is defined
        // again.
        editor.clear();
        assertEquals(Boolean.TRUE, item.getValue());
        assertFalse(item.isValueUndefined());
    }

    @Test
    public void textEditorsCommitParsedTextRevertBadTextAndFollowTheItem() {
        IntOptionItem item = new IntOptionItem("i", 3);
        // AUTO_COMMIT is set before the editor is built; with it, an Enter press writes the parsed
        // text straight to the item, as the check on item.getValue shows.
        item.setProperty(ItemEditor.AUTO_COMMIT, Boolean.TRUE);
        TextFieldEditor editor = new TextFieldEditor(item, null);
        JTextField field = (JTextField) editor.getComponent();
        assertEquals("3", field.getText());
        type(field, "42", 0);
        assertEquals(42, item.getValue());
        // Unparsable text leaves the item at 42, and the field is reset to the last good text.
        type(field, "x", 0);
        assertEquals("42", field.getText());
        item.setValue(7);
        // refresh copies the item's current value, 7, back into the field.
        editor.refresh();
        assertEquals("7", field.getText());

        // The three-argument constructor takes the text component to fill, here a password field,
        // which shows the item's value.
        TextFieldEditor password = new TextFieldEditor(new PasswordOptionItem("p", "pw"), null, new JPasswordField());
        assertEquals("pw", new String(((JPasswordField) password.getComponent()).getPassword()));

        CommentTextArea area = new CommentTextArea(new CommentOptionItem("c", "one"), null);
        JTextArea text = (JTextArea) ((JScrollPane) area.getComponent()).getViewport().getView();
        // A plain Enter in the text area does not commit, so the value stays one; only Ctrl+Enter
        // commits the new text.
        type(text, "two", 0);
        assertEquals("one", area.getItemValue());
        type(text, "two", KeyEvent.CTRL_MASK);
        assertEquals("two", area.getItemValue());
    }

    @Test
    public void textEditorParsesWithANewConverter() {
        TextFieldEditor editor = new TextFieldEditor(new IntOptionItem("i", 3), null);
        // The replacement converter is an IntegerFormat bounded to 0 and 10, while the item itself
        // has no bounds, so typing 42 gives 10 from the converter.
        editor.setConverter(new IntegerFormat(BigInteger.ZERO, BigInteger.TEN));
        type(editor.getComponent(), "42", 0);
        assertEquals(10, editor.getItemValue());
    }

    @Test
    public void colourTypedAndCommittedWithEnterIsRecent() {
        // The factory chooses the editor from the item type and the attribute map; the text-input
        // attribute yields a ColorFieldEditor whose text component the test reaches directly.
        ColorFieldEditor editor = (ColorFieldEditor) new DefaultEditorFactory().createEditor(new ColorOptionItem("c", Color.red),
                Collections.singletonMap("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT", Boolean.TRUE));
        type(editor.textComponent, "#12AB34", 0);
        RecentColorsModel recent = ColorPopupMenu.RECENT_PALETTE;
        // Committing with Enter appends the parsed colour to the shared recent palette, so the
        // check reads its last element.
        assertEquals(new Color(0x12AB34), recent.getElementAt(recent.getSize() - 1));
    }

    @Test
    public void boundedFieldsClampAndRevertUnparsableText() {
        IntOptionItem ints = new IntOptionItem("i", 5);
        // Only an upper bound is set, so 12 is clamped to 10 in both the editor value and the
        // field text.
        ints.setProperty(IntOptionItem.MAX_VALUE_KEY, 10);
        FormattedTextField intField = FormattedTextField.createIntegerField(ints, null);
        type(intField.getComponent(), "12", 0);
        assertEquals(10, intField.getItemValue());
        assertEquals("10", ((JTextField) intField.getComponent()).getText());

        DoubleOptionItem doubles = new DoubleOptionItem("d", 1.5);
        // The US locale fixes the decimal point, so the clamped value shows as 10.0 whatever the
        // default locale is.
        doubles.setProperty(DoubleOptionItem.LOCALE_KEY, Locale.US);
        doubles.setProperty(DoubleOptionItem.MAX_VALUE_KEY, 10.0);
        FormattedTextField field = FormattedTextField.createDecimalField(doubles, null);
        JTextField text = (JTextField) field.getComponent();
        type(text, "12", 0);
        assertEquals("10.0", text.getText());
        // 1.2.3 does not parse, so the text reverts to the last committed 10.0 and the value stays
        // unchanged.
        type(text, "1.2.3", 0);
        assertEquals("10.0", text.getText());
        assertEquals(10.0, field.getItemValue());
    }

    @Test
    public void sliderAndFieldMoveTogether() {
        // The extra constructor arguments give the bounds 0 and 10; the static accessors expose
        // the slider, text field and focus handler that the editor wires together.
        NumberSliderEditor ints = (NumberSliderEditor) NumberSliderEditor.create(new IntOptionItem("n", 3, 0, 10), null, null);
        JSlider slider = NumberSliderEditor.getSlider(ints);
        JTextField field = NumberSliderEditor.getTextField(ints);
        assertEquals(3, slider.getValue());
        // Moving the slider updates both the text and the editor value.
        slider.setValue(7);
        assertEquals("7", field.getText());
        assertEquals(7, ints.getItemValue());
        field.setText("12");
        // The Enter press goes straight to the focus handler; 12 exceeds the maximum of 10, so
        // both the slider and the value become 10.
        NumberSliderEditor.getFocusHandler(ints).keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        assertEquals(10, slider.getValue());
        assertEquals(10, ints.getItemValue());
        field.setText("4");
        // Losing focus also commits the text, moving the slider to 4.
        NumberSliderEditor.getFocusHandler(ints).focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        assertEquals(4, slider.getValue());

        DoubleOptionItem item = new DoubleOptionItem("d", 0.5, 0, 2);
        item.setProperty(DoubleOptionItem.LOCALE_KEY, Locale.US);
        NumberSliderEditor doubles = (NumberSliderEditor) NumberSliderEditor.create(item, null, null);
        // For bounds 0 to 2, slider position 50 gives 1.0, so slider positions are scaled into the
        // item's range rather than used as values.
        NumberSliderEditor.getSlider(doubles).setValue(50);
        assertEquals(1.0, doubles.getItemValue());
        assertEquals("1.0", NumberSliderEditor.getTextField(doubles).getText());
    }

    @Test
    public void comboBoxMarksAValueOutsideTheChoicesUndefined() {
        EnumOptionItem item = new EnumOptionItem("e", "b", new Object[] {"a", "b", "c"});
        ObjectComboBox editor = new ObjectComboBox(item, null);
        JComboBox box = (JComboBox) editor.getComponent();
        box.setSelectedItem("c");
        assertEquals("c", editor.getItemValue());
        // z is not among the choices, so the editor becomes undefined and the box shows no
        // selection (index -1); clear then leaves the item undefined too.
        editor.setItemValue("z");
        assertTrue(editor.isValueUndefined());
        assertEquals(-1, box.getSelectedIndex());
        editor.clear();
        assertTrue(item.isValueUndefined());
    }

    @Test
    public void comboBoxWhoseNewChoicesLackTheValueHoldsNone() {
        ObjectComboBox editor = new ObjectComboBox(new EnumOptionItem("e", "c", new Object[] {"a", "b", "c"}), null);
        // Replacing the choices with a list that lacks c leaves the editor undefined with a null
        // value.
        editor.setItems(new Object[] {"x", "y", "z"});
        assertTrue(editor.isValueUndefined());
        assertNull(editor.getItemValue());
    }

    @Test
    public void radioButtonsShowLocalizedChoicesAndSurviveOddStates() throws Exception {
        OptionController controller = new OptionController();
        // The button label comes from the controller's bundle, Alpha for choice a, while the
        // editor value remains the raw choice.
        controller.addBundle("app.ui.first");
        EnumOptionItem item = new EnumOptionItem("r", "b", new Object[] {"a", "b"});
        RadioButtonGroupEditor editor = new RadioButtonGroupEditor(item, controller);
        JRadioButton first = (JRadioButton) ((JPanel) editor.getComponent()).getComponent(0);
        assertEquals("Alpha", first.getText());
        first.doClick();
        assertEquals("a", editor.getItemValue());
        // A value outside the choices is ignored, and the previous choice a is kept.
        editor.setItemValue("z");
        assertEquals("a", editor.getItemValue());

        // A disabled, undefined item gives an editor whose component starts disabled.
        item.setEnabled(false);
        item.setValueUndefined(true);
        RadioButtonGroupEditor off = new RadioButtonGroupEditor(item, controller);
        assertFalse(off.getComponent().isEnabled());
        // The listener vetoes every change, so setItemValue leaves the editor undefined instead of
        // taking a, and the veto exception does not propagate to the test.
        off.addVetoableChangeListener(e -> {
            throw new PropertyVetoException("no", e);
        });
        off.setItemValue("a");
        assertTrue(off.isValueUndefined());
    }
}
