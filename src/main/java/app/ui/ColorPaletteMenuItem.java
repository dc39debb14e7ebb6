/*
 * A grid of colour cells from a RecentColorsModel inside a colour popup. A click on a cell selects
 * its colour in the model (getModel) and fires an ActionEvent from this item to the handler.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class ColorPaletteMenuItem extends JComponent {
    private final RecentColorsModel model;
    private final int columns;
    private final int cellWidth;
    private final int cellHeight;
    private ActionListener handler;

    ColorPaletteMenuItem(RecentColorsModel model, int columns, int cellWidth, int cellHeight) {
        this.model = model;
        this.columns = columns;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                select(e.getX(), e.getY());
            }
        });
    }

    /**
     * Each cell takes cellWidth+2 pixels across and cellHeight+2 down, after a 2px margin. For
     * example, cellWidth 12, cellHeight 12, 8 columns and a click at (30, 20) give column 28/14 =
     * 2, row 18/14 = 1, index 1*8+2 = 10.
     */
    void select(int x, int y) {
        int column = (x - 2) / (cellWidth + 2);
        int index = (y - 2) / (cellHeight + 2) * columns + column;
        // x < 2 must be tested separately, since integer division rounds toward zero (x=1 gives
        // column 0). Clicks right of the last column or past the last colour select nothing.
        if (x >= 2 && y >= 2 && column < columns && index < model.getSize()) {
            model.setSelectedItem(model.getElementAt(index));
            if (handler != null) {
                handler.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
            }
        }
    }

    void setHandler(ActionListener handler) {
        this.handler = handler;
    }

    RecentColorsModel getModel() {
        return model;
    }

    public Dimension getPreferredSize() {
        // Rows are the colour count divided by columns, rounded up: 10 colours in 8 columns need 2
        // rows.
        int rows = (model.getSize() + columns - 1) / columns;
        return new Dimension(columns * (cellWidth + 2) + 2, rows * (cellHeight + 2) + 2);
    }

    protected void paintComponent(Graphics g) {
        for (int i = 0; i < model.getSize(); i++) {
            // Each swatch is drawn one pixel smaller than its cell.
            new ColorSwatchIcon(cellWidth - 1, cellHeight - 1, (Color) model.getElementAt(i))
                    .paintIcon(this, g, 2 + i % columns * (cellWidth + 2), 2 + i / columns * (cellHeight + 2));
        }
    }
}
