/*
 * Keeps the slider and the text field of a NumberSliderEditor for an int item: the slider runs
 * from the item's min to its max, labelled at both ends, and typed text is clamped to that range.
 */
package app.ui;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JSlider;

import app.util.ConverterFactory;
import app.util.ValueConverter;

final class IntNumberPresenter extends NumberEditorBase {
    private final NumberSliderEditor editor;
    private final IntOptionItem item;

    IntNumberPresenter(NumberSliderEditor editor, IntOptionItem item) {
        super(editor);
        this.editor = editor;
        this.item = item;
    }

    ValueConverter getFormatter() {
        return ConverterFactory.getDefault();
    }

    void applyValue(Number value) {
        JSlider slider = NumberSliderEditor.getSlider(editor);
        slider.setMinimum(item.getMin());
        slider.setMaximum(item.getMax());
        slider.setLabelTable(labels(item.getMin(), String.valueOf(item.getMin()), item.getMax(), String.valueOf(item.getMax())));
        fireValue(value);
        displayValue(value);
    }

    void fireValue(Number value) {
        if (value != null) {
            moveSlider(editor, value.intValue());
        }
    }

    /**
     * The typed number clamped to the bounds; text that is no number gives the current value.
     */
    Number getValue() {
        try {
            int v = Integer.parseInt(NumberSliderEditor.getTextField(editor).getText().trim());
            return Integer.valueOf(Math.max(item.getMin(), Math.min(item.getMax(), v)));
        } catch (NumberFormatException ex) {
            return (Number) editor.getItemValue();
        }
    }

    Number getDefaultValue() {
        return Integer.valueOf(NumberSliderEditor.getSlider(editor).getValue());
    }

    /**
     * Moves the slider without the move being taken as the user's.
     */
    static void moveSlider(NumberSliderEditor editor, int position) {
        SliderChangeListener listener = NumberSliderEditor.getSliderListener(editor);
        boolean active = listener.isActive();
        listener.setActive(false);
        NumberSliderEditor.getSlider(editor).setValue(position);
        listener.setActive(active);
    }

    static Hashtable labels(int min, String minText, int max, String maxText) {
        Hashtable table = new Hashtable();
        table.put(Integer.valueOf(min), label(minText));
        table.put(Integer.valueOf(max), label(maxText));
        return table;
    }

    private static JLabel label(String text) {
        JLabel label = new JLabel(text);
        label.setFont(label.getFont().deriveFont(NumberSliderEditor.getLabelFontSize()));
        return label;
    }
}
