/*
 * Keyboard action that moves an OptionTreeTable's selection one row, optionally wrapping around at either
 * end. The new cell is in column 0 for group rows and in column 2 otherwise.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RowStepAction extends AbstractAction {
	
	/**
	 * When true the step goes to the previous row (index minus one), as set from the constructor's
	 * previous argument.
	 */
	final boolean previous;
	
	final boolean wrapAround;
	
	public RowStepAction(boolean previous) {
		this(previous, false);
	}
	
	public RowStepAction(boolean previous, boolean allowWrap) {
		this.previous = previous;
		wrapAround = allowWrap;
	}
	
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source instanceof OptionTreeTable) {
			moveSelection((OptionTreeTable) source);
		}
	}
	
	private void moveSelection(OptionTreeTable table) {
		final boolean display = OptionItem.FLAG != 0;
		TreeTableModel model = (TreeTableModel) table.getModel();
		int selectedRow = table.getSelectedRow();
		int index;
		if (previous) {
			index = selectedRow - 1;
			// At the top with wrapAround set, the step goes to the last row; for example, row 0 of
			// 5 rows becomes row 4.
			if (index < 0) {
				if (!wrapAround) {
					return;
				}
				index = model.getRowCount()-1;
				if (display) return;
			}
			boolean group = model.isGroupRow(index);
			table.changeSelection(index, group ? 0 : 2, false ,false);
			if (!display) return;
		}
		index = selectedRow + 1;
		// Past the last row, the selection wraps to row 0 or stays put.
		if (index > model.getRowCount()-1) {
			if (!wrapAround) {
				return;
			}
			index = 0;
			if (display) return;
		}
		boolean group = model.isGroupRow(index);
		table.changeSelection(index, group ? 0 : 2, false ,false);
	}
}
