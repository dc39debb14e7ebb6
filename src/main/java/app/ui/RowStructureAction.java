/*
 * An action that sets the expanded state of the selected group row in an OptionTreeTable to a fixed
 * flag, then rebuilds the table structure and selects the same row again.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RowStructureAction extends AbstractAction {
    final boolean expanded;

    public RowStructureAction(boolean expanded) {
        this.expanded = expanded;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source instanceof OptionTreeTable) {
            toggleRow((OptionTreeTable) source);
        }
    }

    private void toggleRow(OptionTreeTable table) {
        int selectedRow = table.getSelectedRow();
        // With no selection, getSelectedRow gives -1 and nothing happens.
        if (selectedRow < 0) return;

        TableRow node = (TableRow) table.getValueAt(selectedRow, 0);
        if (node.isGroup()) {
            SectionRow option = (SectionRow) node;
            // Only a real change fires a structure change; JTable clears the selection on that
            // event, so the same row index is selected again.
            if (option.isExpanded() != expanded) {
                option.setExpanded(expanded);
                TreeTableModel model = (TreeTableModel) table.getModel();
                model.fireTableStructureChanged();
                table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
            }
        }
    }
}
