/*
 * A list renderer whose cells are columnWidth wide, so the image popup can wrap them in columns.
 */
package app.ui;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;

class ColumnListRenderer extends DefaultListCellRenderer {
    final int columnWidth;

    ColumnListRenderer(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public Dimension getPreferredSize() {
        return new Dimension(columnWidth, super.getPreferredSize().height);
    }
}
