/*
 * Holds the same eleven layout values as GridBagConstraints in public fields and turns them into a
 * new GridBagConstraints on demand. A spec can be built and adjusted before it is handed to a
 * layout.
 */
package app.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Object representing a set of GridBagConstraints values.
 *
 * Mutability requirements:
 *
 * This class is mutable.
 */
class GridBagSpec {
    /**
     * The constants copy the numeric values that GridBagConstraints uses, so toGridBagConstraints
     * can pass them through unchanged.
     */
    public static final int RELATIVE = -1;
    public static final int REMAINDER = 0;
    public static final int NONE = 0;
    public static final int BOTH = 1;
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 3;
    public static final int CENTER = 10;
    public static final int NORTH = 11;
    public static final int NORTHEAST = 12;
    public static final int EAST = 13;
    public static final int SOUTHEAST = 14;
    public static final int SOUTH = 15;
    public static final int SOUTHWEST = 16;
    public static final int WEST = 17;
    public static final int NORTHWEST = 18;
    /**
     * The page and line names reuse the absolute direction values, e.g. PAGE_START is NORTH (11)
     * and LINE_END is EAST (13), so each one resolves to a fixed direction.
     */
    public static final int PAGE_START = 11;
    public static final int PAGE_END = 15;
    public static final int LINE_START = 17;
    public static final int LINE_END = 13;
    public static final int FIRST_LINE_START = 18;
    public static final int FIRST_LINE_END = 12;
    public static final int LAST_LINE_START = 16;
    public static final int LAST_LINE_END = 14;
    public int gridx;
    public int gridy;
    public int gridwidth;
    public int gridheight;
    public double weightx;
    public double weighty;
    public int anchor;
    public int fill;
    public Insets insets;
    public int ipadx;
    public int ipady;

    /**
     * The defaults match a fresh GridBagConstraints: relative position (-1), a 1 by 1 cell, no
     * weight, CENTER anchor (10), no fill, and zero insets in a new Insets for each instance.
     */
    public GridBagSpec() {
        this.gridx = RELATIVE;
        this.gridy = RELATIVE;
        this.gridwidth = 1;
        this.gridheight = 1;
        this.weightx = 0;
        this.weighty = 0;
        this.anchor = CENTER;
        this.fill = NONE;
        this.insets = new Insets(0, 0, 0, 0);
        this.ipadx = 0;
        this.ipady = 0;
    }

    /**
     * Arguments are stored as given, without checks; the Insets object is kept by reference, so
     * later changes by the caller show up in this spec.
     */
    public GridBagSpec(
            int gridx, int gridy,
            int gridwidth, int gridheight,
            double weightx, double weighty,
            int anchor, int fill,
            Insets insets, int ipadx, int ipady) {
        this.gridx = gridx;
        this.gridy = gridy;
        this.gridwidth = gridwidth;
        this.gridheight = gridheight;
        this.fill = fill;
        this.ipadx = ipadx;
        this.ipady = ipady;
        this.insets = insets;
        this.anchor = anchor;
        this.weightx = weightx;
        this.weighty = weighty;
    }

    /**
     * Each call builds a new GridBagConstraints from the current field values.
     */
    GridBagConstraints toGridBagConstraints() {
        return new GridBagConstraints(this.gridx,
                this.gridy,
                this.gridwidth,
                this.gridheight,
                this.weightx,
                this.weighty,
                this.anchor,
                this.fill,
                this.insets,
                this.ipadx,
                this.ipady);
    }
}
