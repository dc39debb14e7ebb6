/*
 * Keeps the slider and the text field of a NumberSliderEditor for a double item: the slider's
 * STEPS positions span the item's min to max, and text is read and written in the item's locale,
 * clamped to that range.
 */
package app.ui;

import javax.swing.JSlider;

import app.util.ValueConverter;

final class DoubleNumberPresenter extends NumberEditorBase {
    private static final int STEPS = 100;
    private final NumberSliderEditor editor;
    private final double min;
    private final double max;
    private final DoubleFormat format;

    DoubleNumberPresenter(NumberSliderEditor editor, DoubleOptionItem item) {
        super(editor);
        this.editor = editor;
        min = ((Number) item.getOption(DoubleOptionItem.MIN_VALUE_KEY)).doubleValue();
        max = ((Number) item.getOption(DoubleOptionItem.MAX_VALUE_KEY)).doubleValue();
        format = new DoubleFormat(NumberSliderEditor.localeOf(item), min, max);
    }

    ValueConverter getFormatter() {
        return format;
    }

    void applyValue(Number value) {
        JSlider slider = NumberSliderEditor.getSlider(editor);
        slider.setMinimum(0);
        slider.setMaximum(STEPS);
        slider.setLabelTable(IntNumberPresenter.labels(0, format.format(Double.valueOf(min)), STEPS, format.format(Double.valueOf(max))));
        fireValue(value);
        displayValue(value);
    }

    void fireValue(Number value) {
        if (value != null) {
            IntNumberPresenter.moveSlider(editor, (int) Math.round((value.doubleValue() - min) / (max - min) * STEPS));
        }
    }

    /**
     * The typed number clamped to the bounds; text that is no number gives the current value.
     */
    Number getValue() {
        try {
            Double value = format.parse(NumberSliderEditor.getTextField(editor).getText().trim());
            return value != null ? value : (Number) editor.getItemValue();
        } catch (NumberFormatException ex) {
            return (Number) editor.getItemValue();
        }
    }

    Number getDefaultValue() {
        return Double.valueOf(min + (max - min) * NumberSliderEditor.getSlider(editor).getValue() / STEPS);
    }
}
