/*
 * A text field editor with a five-column JTextField whose action events go to the listener from
 * createActionListener, which a subclass can override; it also holds a FileOptionChooserConfig.
 */
package app.ui;

import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JTextField;

class CommandTextField extends TextFieldBase {
    final FileOptionChooserConfig chooserConfig;
    CommandTextField(final OptionItem option,final Map arguments) {
        super(option, arguments, new JTextField(5));
        // createActionListener runs before chooserConfig is assigned, so an override must not read
        // that field.
        this.trigger.addButtonListener(createActionListener(  ));
        this.chooserConfig=new FileOptionChooserConfig(null);
    }
    protected ActionListener createActionListener() {
        return new ApplyFileAction(this);
    }
}
