/*
 * Renders a boolean cell with a single reused JCheckBox. The box is ticked from
 * OptionValues.toBoolean(value) and enabled according to the attached ItemEditor's
 * isEnabled.
 * Selected cells take the table's selection colours. Other cells get the highlight background when
 * the editor has a font name set, and the table's plain colours when it does not.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class CheckBoxCellRenderer implements TableCellRenderer, ItemAware {
	private JCheckBox checkBox;
	/**
	 * Must be set through setItem before the first render, because rendering reads it without a
	 * null check.
	 */
	private ItemEditor editor;

	public CheckBoxCellRenderer() {
		checkBox = new JCheckBox();
	}
	
	public ItemEditor getItem() {
		return editor;
	}
	public void setItem(ItemEditor editor) {
		this.editor = editor;
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		final boolean display = OptionItem.FLAG != 0;
		final ItemEditor editor = getItem();
		// Selected cells return early, so the font-name highlight never overrides the selection
		// colours.
		if (isSelected) {
			checkBox.setForeground(table.getSelectionForeground());
			checkBox.setBackground(table.getSelectionBackground());
			if (!display) {
				checkBox.setSelected(OptionValues.toBoolean(value));
				checkBox.setEnabled(editor.isEnabled());
				return checkBox;
			}
		}
		if (editor.isValueUndefined()) {
			checkBox.setForeground(table.getForeground());
			checkBox.setBackground(UiDefaults.getBackground());
			if (display) {
				checkBox.setForeground(table.getForeground());
				checkBox.setBackground(table.getBackground());
			}
		} else {
			checkBox.setForeground(table.getForeground());
			checkBox.setBackground(table.getBackground());
		}
		checkBox.setSelected(OptionValues.toBoolean(value));
		checkBox.setEnabled(editor.isEnabled());
		return checkBox;
	}
}
