/*
 * The option table's cell editor for numbers: a text field showing the value through the row's
 * converter (a double item's DoubleFormat); the typed text goes to the row, which parses it with it.
 */
package app.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import app.util.ValueConverter;

class DoubleCellEditor extends DefaultCellEditor {
    private final ValueConverter converter;

    DoubleCellEditor(ValueConverter converter) {
        super(new JTextField());
        this.converter = converter;
        delegate = new DoubleCellEditorDelegate(this, (JTextField) editorComponent);
    }

    static ValueConverter converterOf(DoubleCellEditor editor) {
        return editor.converter;
    }

    /**
     * The delegate type, open to DoubleCellEditorDelegate in this package.
     */
    class Delegate extends EditorDelegate {
    }
}
