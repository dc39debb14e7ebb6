/*
 * Read-only editor that shows the item's value as the text of a lazily created JLabel and maps the
 * enabled flag to the label's enabled state.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JLabel;

final class LabelItemEditor extends AbstractItemEditor {

// ------------------------------ FIELDS ------------------------------

	private JLabel label = null;
	private Object itemValue = null;

// --------------------------- CONSTRUCTORS ---------------------------

	public LabelItemEditor(OptionItem item) {
		super(item);
		// An undefined item leaves the value null and the label uncreated until it is first
		// needed.
		if (!item.isValueUndefined())
			setItemValue(item.getValue());
	}

// --------------------- GETTER / SETTER METHODS ---------------------

	public Object getItemValue() {
		return itemValue;
	}

	public void setItemValue(Object value) {
		this.itemValue = value;
		ensureLabel();
		// A null value shows as empty text; any other value uses its toString().
		label.setText(value != null ? value.toString() : "");
	}

	public boolean isEnabled() {
		ensureLabel();
		return label.isEnabled();
	}

	public void setEnabled(boolean enabled) {
		ensureLabel();
		label.setEnabled(enabled);
	}

// ---------------------- INTERFACE METHODS ----------------------


	public boolean isValueUndefined() {
		// Always false, so clear() always copies getItemValue() into the item and clears its
		// undefined flag, and setValueUndefined ignores its argument.
		return false;
	}

	public void setValueUndefined(boolean set) {
		// can't be changed
	}

	public JComponent getComponent() {
		ensureLabel();
		return label;
	}



// -------------------------- OTHER METHODS ----------------------------

	private void ensureLabel() {
		if (label == null) {
			label = new JLabel();
			// The client property links the label back to this editor.
			label.putClientProperty("DefaultEditorFactory.editor", this);
		}
	}

}
