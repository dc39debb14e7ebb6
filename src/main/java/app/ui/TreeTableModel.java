/*
 * Presents an OptionRoot as a flat three-column table. Each top-level child is one row, and an
 * expanded group is followed by one row per child. getRowCount and getValueAt walk the same order,
 * so their counts must stay in step. Column 0 toggles a group's expansion and column 2 sets an
 * item's value, both through setValueAt. The model listens to whichever root it holds and moves
 * that listener when the root is replaced.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

final class TreeTableModel extends AbstractTableModel
{
    private final PropertyChangeListener rootListener;
    private OptionRoot root;
    static Class valueClass;
    
    public TreeTableModel(final OptionRoot root) {
        super();
        this.rootListener = new RootChangeListener(this, null);
        if (root == null) {
            throw new IllegalArgumentException("Invalid root: " + root);
        }
        this.root = root;
        this.root.addPropertyChangeListener(this.rootListener);
    }
    
    public void setRoot(final OptionRoot newRoot) {
        try {
            if (newRoot == null) {
                throw new IllegalArgumentException("Invalid root: " + newRoot);
            }
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        // Removing the listener from the old root first stops events arriving from a root this
        // model no longer shows.
        this.root.removePropertyChangeListener(this.rootListener);
        this.root = newRoot;
        this.root.addPropertyChangeListener(this.rootListener);
        this.fireTableDataChanged();
    }
    
    public int getColumnCount() {
        return 3;
    }
    
    // top-level rows plus the children of expanded groups
    public int getRowCount() {
        final int flowFlag = OptionItem.flowFlag;
        int n = 0;
        final Iterator iterator = this.root.children();
        int result;
        while (iterator.hasNext()) {
            final TableRow row = (TableRow) iterator.next();
            try {
            ++n;
            result = (row.isGroup() ? 1 : 0);
            if (flowFlag != 0) {
                return result;
            }
            if (result == 0) {
                continue;
                }
            }
            catch (IllegalArgumentException ex) {
                throw ex;
            }
            final SectionRow group = (SectionRow)row;
            if (!group.isExpanded()) {
                continue;
            }
            // For example, an expanded group with 3 children plus one plain item gives 1 + 3 + 1 =
            // 5 rows.
            n += group.getChildCount();
            if (flowFlag != 0) {
                break;
            }
        }
        result = n;
        return result;
    }
    
    /**
     * The column is ignored, so the same row object is returned for every column. Past the last
     * row the result is null.
     */
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final int flowFlag = OptionItem.flowFlag;
        int i = 0;
        final Iterator iterator = this.root.children();
        while (iterator.hasNext()) {
            final TableRow row = (TableRow) iterator.next();
            if (i == rowIndex) {
                return row;
            }
            ++i;
            if (!row.isGroup()) {
                continue;
            }
            final SectionRow group = (SectionRow)row;
            if (!group.isExpanded()) {
                continue;
            }
            final Iterator children = group.children();
            int n3 = 0;
            int base;
            int offset;
            while (true) {
                if (children.hasNext()) {
                    final PropertyNode propertyNode = (PropertyNode) children.next();
                    // Child k of a group whose own row is i - 1 sits at row i + k. For example,
                    // for row 2 with an expanded group at row 0, i is 1 after the group, so child
                    // 1 is returned.
                    base = i + n3;
                    offset = rowIndex;
                    if (flowFlag != 0) {
                        break;
                    }
                    if (base == offset) {
                        return propertyNode;
                    }
                    ++n3;
                    continue;
                }
                base = i;
                offset = group.getChildCount();
                break;
            }
            // After the children, i skips past the group's child block so the next top-level row
            // gets the right index.
            i = base + offset;
            if (flowFlag != 0) {
                return null;
            }
        }
        return null;
    }
    
    public void setValueAt(final Object o, final int rowIndex, final int columnIndex) {
        final TableRow row = (TableRow)this.getValueAt(rowIndex, columnIndex);
        // Column 0 holds the expansion state. The Boolean is passed to setExpanded only when it
        // differs from isExpanded.
        if (columnIndex == 0) {
            final SectionRow group = (SectionRow)row;
            final boolean expanded = group.isExpanded();
            final boolean booleanValue = (Boolean)o;
            if (expanded == booleanValue) {
                return;
            }
            group.setExpanded(booleanValue);
            // Rows appear or vanish, so a full data change is fired rather than a single-cell
            // update.
            this.fireTableDataChanged();
            if (OptionItem.flowFlag == 0) {
                return;
            }
        }
        // Only column 2 writes through to the row's setItemValue; column 1 is never written.
        if (columnIndex != 2) {
            return;
        }
        ((PropertyNode)row).setItemValue(o);
    }
    
    // only the value column of non-group rows can be edited
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 2:
                break;
            default:
                return false;
        }
        final TableRow row = (TableRow)this.getValueAt(rowIndex, 0);
        if (row.isGroup()) {
            return false;
        }
        // For a PropertyNode this is its enabled flag, which starts as the item's editable state.
        return row.isSelected();
    }
    
    /**
     * All columns report the row type they hold, cached in valueClass.
     */
    public Class getColumnClass(final int columnIndex) {
        if (TreeTableModel.valueClass == null) {
            return TreeTableModel.valueClass = TableRow.class;
        }
        return TreeTableModel.valueClass;
    }
    
    boolean isGroupRow(final int rowIndex) {
        return ((TableRow)this.getValueAt(rowIndex, 0)).isGroup();
    }
    
    OptionRoot getRoot() {
        return this.root;
    }
    
    static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Gives package code static access to the root currently shown.
     */
    static OptionRoot rootOf(final TreeTableModel treeTableModel) {
        return treeTableModel.root;
    }
}
