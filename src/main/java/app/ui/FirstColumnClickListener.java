/*
 * Toggles the expanded state of a group row when the mouse is pressed in the table's first
 * column. It then rebuilds the table and selects the clicked row again. The column, model and
 * selection model are captured once, in the constructor.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * Mouse listener to act on clicks in the first column
 *
 */
final class FirstColumnClickListener extends MouseAdapter {
	final TableColumn column;
	final TreeTableModel model;
	final ListSelectionModel selectionModel;
	private final OptionTreeTable table;

	/**
	 * Constructor taking the table.
	 */
	public FirstColumnClickListener(OptionTreeTable table) {
		super();
		this.table = table;
		this.column = table.getColumnModel().getColumn(0);
		this.model = (TreeTableModel) table.getModel();
		this.selectionModel = table.getSelectionModel();
	}

	public void mousePressed(MouseEvent e) {
		// columnAtPoint returns -1 outside any column, so only presses that land on column 0 go
		// further.
		if (0 == table.columnAtPoint(e.getPoint())) {
			int row = table.rowAtPoint(e.getPoint());
			// a press below the last row hits no row
			if (row < 0) return;
			TableRow node = (TableRow) model
					.getValueAt(row, 0);
			if (node.isGroup()) {
				SectionRow option = (SectionRow) node;
				option.setExpanded(!option.isExpanded());
				model.fireTableStructureChanged();
				// Reselects the clicked row after the structure change, so it stays highlighted.
				selectionModel.setSelectionInterval(row, row);
			}
		}
	}
}
