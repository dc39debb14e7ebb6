/*
 * The option table: a TreeTableModel over an OptionRoot in three columns (expander, title, value).
 * A press in column 0 of a group row or the left and right keys collapse and expand the group; the
 * up and down keys step the selection. Values are drawn by a MappedCellRenderer with a renderer per
 * item kind (or the item's own) and edited through an ItemEditorPanel; a row's change repaints it.
 */
package app.ui;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class OptionTreeTable extends JTable {
    private static final Icon EXPAND = new PlusIcon();
    private static final Icon COLLAPSE = new MinusIcon();
    private final MappedCellRenderer valueRenderer = new MappedCellRenderer(getGridColor());
    private final TableCellRenderer rowRenderer = new RowRenderer();
    private final Set registeredKinds = new HashSet();

    public OptionTreeTable(OptionRoot root) {
        super(new TreeTableModel(root));
        setTableHeader(null);
        setRowHeight(20);
        TableColumn expander = getColumnModel().getColumn(0);
        expander.setMinWidth(18);
        expander.setMaxWidth(18);
        // group toggles fire structure changes, which must keep these columns
        setAutoCreateColumnsFromModel(false);
        setDefaultEditor(TableRow.class, new ItemEditorPanel(root.getController()));
        // the rows follow their items, also rows added later; a change of a row repaints the table
        TableRepaintListener repaint = new TableRepaintListener(this);
        followRows(root, repaint);
        root.addPropertyChangeListener(e -> followRows(root, repaint));
        addMouseListener(new FirstColumnClickListener(this));
        ActionMap actions = getActionMap();
        actions.put("selectPreviousRow", new RowStepAction(true));
        actions.put("selectNextRow", new RowStepAction(false));
        actions.put("selectPreviousColumn", new RowStructureAction(false));
        actions.put("selectNextColumn", new RowStructureAction(true));
    }

    private static void followRows(OptionRoot root, TableRepaintListener repaint) {
        for (Iterator rows = root.children(); rows.hasNext();) {
            Object row = rows.next();
            Iterator items = row instanceof GroupRow ? ((GroupRow) row).children() : List.of(row).iterator();
            while (items.hasNext()) {
                PropertyNode item = (PropertyNode) items.next();
                item.removePropertyChangeListener(repaint);
                item.addPropertyChangeListener(repaint);
            }
        }
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        if (column != 2) {
            return rowRenderer;
        }
        Object node = getValueAt(row, column);
        if (node instanceof PropertyNode) {
            OptionItem item = ((PropertyNode) node).getOptionItem();
            // an item with its own renderer has its own key; the first other item of a kind gives its default
            if (registeredKinds.add(RendererKeys.keyOf(item))) {
                valueRenderer.registerRenderer(item, item instanceof BoolOptionItem ? new CheckBoxCellRenderer()
                        : item instanceof ColorOptionItem ? new ColorCellRenderer()
                        : item instanceof DoubleOptionItem ? new RangedNumberRenderer()
                        : new ValueTableCellRenderer());
            }
        }
        return valueRenderer;
    }

    /**
     * Column 0 shows a group's expander (plus when collapsed, minus when expanded), column 1 the
     * row's title.
     */
    private static final class RowRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            TableRow node = (TableRow) value;
            super.getTableCellRendererComponent(table, column == 1 ? node.getTitle() : "", isSelected, hasFocus, row, column);
            setIcon(column == 0 && node.isGroup() ? (((SectionRow) node).isExpanded() ? COLLAPSE : EXPAND) : null);
            return this;
        }
    }
}
