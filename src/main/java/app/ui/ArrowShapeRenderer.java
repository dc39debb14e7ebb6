/*
 * Renders ArrowShape values as a sample line in both lists and tables. Each renderer method gets a
 * 30x20 label with no text from a wrapped Swing default renderer and stores the value in
 * decoratedValue. The wrapped renderers' paintComponent then calls paintDecoration, which draws
 * from that field. Because both paths share the field, painting uses whatever the most recent
 * lookup stored. Other values clear it, so only the plain label is drawn.
 */
package app.ui;

import app.nodeport.ArrowShape;
import app.nodeport.LineStyles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class ArrowShapeRenderer implements ListCellRenderer, TableCellRenderer {
    private final DefaultListCellRenderer listRenderer;
    private final DefaultTableCellRenderer tableRenderer;
    /**
     * Set during renderer lookup and read during painting. Null means nothing extra is drawn.
     */
    private ArrowShape decoratedValue;

    public ArrowShapeRenderer() {
        decoratedValue = null;
        listRenderer = new ItemListRenderer(this);
        tableRenderer = new TableCellPainter(this);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        JLabel component = (JLabel) listRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        component.setPreferredSize(new Dimension(30, 20));
        component.setText("");
        if (value instanceof ArrowShape) {
            decoratedValue = (ArrowShape) value;
            if (OptionItem.flag == 0) {
                return component;
            }
        }
        // Reached for values that are not an ArrowShape, so a decoration stored for an earlier cell
        // is not painted here.
        decoratedValue = null;
        return component;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel component = (JLabel) tableRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        component.setPreferredSize(new Dimension(30, 20));
        component.setText("");
        if (value instanceof ArrowShape) {
            decoratedValue = (ArrowShape) value;
            if (OptionItem.flag == 0) {
                return component;
            }
        }
        decoratedValue = null;
        return component;
    }

    void paintDecoration(JComponent component, Graphics graphics) {
        Graphics2D g2d = (Graphics2D) graphics;
        Dimension size = component.getSize();
        if (decoratedValue != null) {
            // Color, stroke and antialiasing hint are saved and restored in finally, so the
            // label's painting state is left intact even if the decoration's paint throws.
            Color oldColor = g2d.getColor();
            Stroke oldStroke = g2d.getStroke();
            Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            try {
                g2d.setColor(component.getForeground());
                g2d.setStroke(LineStyles.create(1, (byte) 0));

                Insets insets = component.getInsets();
                if (insets == null) {
                    insets = new Insets(0, 0, 0, 0);
                }
                // Vertical centre of the content area. For example, height 20 with top and bottom
                // insets of 2 gives y = 2 + (20-2-2)/2 = 10.
                int y = insets.top + (int) ((size.getHeight() - insets.top - insets.bottom) / 2.0);
                // The line runs from 5px inside the left inset to where the decoration starts,
                // leaving room for its padding, its extent and a 5px right margin. For example,
                // width 30, no insets, padding 2 and extent 6 end the line at x = 30-5-2-6 = 17.
                g2d.drawLine(insets.left + 5, y, (int) (size.getWidth() - 5.0 - decoratedValue.getPadding() - decoratedValue.getExtent()) - insets.right, y);

                // The decoration's origin sits on the line's vertical centre, extent plus 5px in
                // from the right inset.
                AffineTransform transform = AffineTransform.getTranslateInstance(size.getWidth() - 5.0 - decoratedValue.getExtent() - insets.right, y);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                decoratedValue.paint(g2d, transform);
                if (decoratedValue.getExtent() > 0.0) {
                    g2d.drawLine((int) size.getWidth() - 5, insets.top + 1, (int) (size.getWidth() - 5.0), (int) (size.getHeight() - insets.top - insets.bottom - 1.0));
                }
            } finally {
                g2d.setColor(oldColor);
                g2d.setStroke(oldStroke);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
            }
        }
    }
}
