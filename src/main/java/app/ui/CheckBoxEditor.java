/*
 * Edits a boolean option with a single JCheckBox, converting between the checked state and the
 * option's value through OptionValues. isEnabled mirrors the checkbox's enabled state.
 * isValueUndefined is a separate field whose only visible effect is the checkbox background. The
 * constructor applies both flags first and reads the option's value only when isValueUndefined is
 * false.
 */
package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

class CheckBoxEditor extends AbstractItemEditor {
    private JCheckBox checkBox=new JCheckBox(  );
    private boolean fontNameSet;
    public CheckBoxEditor(OptionItem option) {
        super(option);
        this.checkBox.addActionListener(new ToggleActionListener(this));
        // Starting from false means setValueUndefined below fires a change and switches the
        // background only when the option's flag is true.
        this.fontNameSet=false;
        this.setValueUndefined(option.isValueUndefined(  ));
        this.setEnabled(option.isEnabled(  ));
        if(!this.isValueUndefined(  )) {
            this.checkBox.setSelected(OptionValues.toBoolean(option.getValue(  )));
        }
    }
    public Object getItemValue() {
        return OptionValues.fromBoolean(this.checkBox.isSelected(  ));
    }
    /**
     * Compares after conversion to boolean, so two different objects that both convert to true
     * count as no change; an event fires only when the checked state flips.
     */
    public void setItemValue(Object value) {
        boolean oldValue=this.checkBox.isSelected(  );
        boolean newValue=OptionValues.toBoolean(value);
        if(oldValue != newValue) {
            this.checkBox.setSelected(newValue);
            this.fireValueChanged(OptionValues.fromBoolean(oldValue),OptionValues.fromBoolean(newValue));
        }
    }
    public boolean isEnabled() {
        return this.checkBox.isEnabled(  );
    }
    public void setEnabled(boolean value) {
        boolean oldValue=isEnabled(  );
        if(oldValue != value) {
            this.checkBox.setEnabled(value);
            this.fireEnabledChanged(oldValue,value);
        }
    }
    public boolean isValueUndefined() {
        return this.fontNameSet;
    }
    public void setValueUndefined(boolean value) {
        if(this.fontNameSet != value) {
            boolean oldValue=this.fontNameSet;
            this.fontNameSet=value;
            // True switches to the default background; false restores the look-and-feel
            // CheckBox.background color.
            this.checkBox.setBackground(value ? UiDefaults.getBackground(  ) : UiDefaults.getColor("CheckBox.background"));
            this.fireValueUndefinedChanged(oldValue,value);
        }
    }
    public JComponent getComponent() {
        return this.checkBox;
    }
    /**
     * Gives other classes in the package access to the private checkbox.
     */
    static JCheckBox getCheckBox(CheckBoxEditor editor) {
        return editor.checkBox;
    }
}
