/*
 * A cell editor delegate that shows a value in a text field, formatted for the Double type by the
 * host DoubleCellEditor's converter, and returns the field's text as the edited value.
 */
package app.ui;

import javax.swing.JTextField;

class DoubleCellEditorDelegate extends DoubleCellEditor.Delegate {
    private final JTextField textField;
    private final DoubleCellEditor host;

    DoubleCellEditorDelegate(DoubleCellEditor host, JTextField textField) {
        host.super();
        this.host = host;
        this.textField = textField;
    }

    public void setValue(Object value) {
        String text = DoubleCellEditor.converterOf(host).format(value, Double.class);

        // A null result from the converter is shown as an empty field.
        textField.setText(text != null ? text : "");
    }

    public Object getCellEditorValue() {
        // The text is returned as typed, not parsed into a Double.
        return textField.getText();
    }
}
