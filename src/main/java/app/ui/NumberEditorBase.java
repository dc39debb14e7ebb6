/*
 * Holds the shared way number editors commit a value across the text field, the slider and the
 * listeners of a NumberSliderEditor. Subclasses supply the formatter and the value access and
 * firing. The owner's text field, slider and focus handler are reached through
 * NumberSliderEditor's static accessors.
 */
package app.ui;

import app.util.ValueConverter;

/**
 * Common behaviour of the Number editors.
 *
 */
abstract class NumberEditorBase {

    private final NumberSliderEditor owner;

    /**
     * Constructor.
     */
    NumberEditorBase(NumberSliderEditor owner) {
        super();
        this.owner = owner;
    }

    /**
     * Commits a value.
     * 
     * @param value the value to commit
     * @param mode the commit mode
     */
    void commitValue(Number value, byte mode) {
        // Mode 0 shows the value but stores it only once the slider stops adjusting, so a drag
        // updates the text without committing every step. Mode 1 fires and stores without touching
        // the text. Any other mode fires and shows but does not store.
        switch (mode) {

            case 0:
                displayValue(value);
                if (! NumberSliderEditor.getSlider(this.owner).getValueIsAdjusting()) {
                    this.owner.setItemValue(value);
                    this.owner.setValueUndefined(false);
                }
                break;

            case 1:
                fireValue(value);
                this.owner.setItemValue(value);
                this.owner.setValueUndefined(false);
                break;

            default:
                fireValue(value);
                displayValue(value);
        }
    }
    
    /**
     * Displays a value by setting it into the text field.
     * 
     * @param value the value to display
     */
    void displayValue(Number value) {
        // The focus handler is switched off while the text is replaced, so it does not react to
        // this programmatic change, and switched back on afterwards.
        NumberSliderEditor.getFocusHandler(this.owner).setActive(false);
        String formatted = getFormatter().format(value, Number.class);
        // A null from the formatter shows as an empty field.
        NumberSliderEditor.getTextField(this.owner).setText(formatted != null ? formatted : "");
        NumberSliderEditor.getFocusHandler(this.owner).setActive(true);
    }
    
    /**
     * Returns the formatter.
     */
    abstract ValueConverter getFormatter();

    /**
     * Applies the value.
     * 
     * @param value the value to apply
     */
    abstract void applyValue(Number value);

    /**
     * Fires a value.
     * 
     * @param value the value to fire
     */
    abstract void fireValue(Number value);

    /**
     * Returns the current value.
     */
    abstract Number getValue();

    /**
     * Returns the default value.
     */
    abstract Number getDefaultValue();
    
}
