/*
 * Holds a palette of colors for option rows: text and backgrounds for normal, selected, group and
 * disabled rows, plus grid, highlight and focus colors. Every entry starts as null and is filled
 * through its setter. Only classes in this package can create an instance, but any code holding
 * one can read or replace its colors. Nothing checks the values.
 */
package app.ui;

import java.awt.Color;

/**
 * A set of colors.
 */
public class ColorSet {

    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * without going through the accessors.
     */
    Color background = null;
    Color foreground = null;
    Color selectionBackground = null;
    Color selectionForeground = null;
    Color gridColor = null;
    Color groupBackground = null;
    Color groupForeground = null;
    Color disabledForeground = null;
    Color highlightBackground = null;
    Color focusColor = null;
    
    /**
     * Constructor. Only gets called from other classes in this package.
     */
    ColorSet() {/*nop*/}
    
    /**
     * Each getter returns the stored reference as is, with no fallback to another color of the
     * set, so it yields null until its setter has been called.
     */
    public Color getBackground() {
        return this.background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getForeground() {
        return this.foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getSelectionBackground() {
        return this.selectionBackground;
    }

    public void setSelectionBackground(Color color) {
        this.selectionBackground = color;
    }

    public Color getSelectionForeground() {
        return this.selectionForeground;
    }

    public void setSelectionForeground(Color selectionForeground) {
        this.selectionForeground = selectionForeground;
    }

    public Color getGridColor() {
        return this.gridColor;
    }

    public void setGridColor(Color gridColor) {
        this.gridColor = gridColor;
    }

    public Color getGroupBackground() {
        return this.groupBackground;
    }

    public void setGroupBackground(Color groupBackground) {
        this.groupBackground = groupBackground;
    }

    public Color getGroupForeground() {
        return this.groupForeground;
    }

    public void setGroupForeground(Color color) {
        this.groupForeground = color;
    }

    public Color getDisabledForeground() {
        return this.disabledForeground;
    }

    public void setDisabledForeground(Color disabledForeground) {
        this.disabledForeground = disabledForeground;
    }

    public Color getHighlightBackground() {
        return this.highlightBackground;
    }

    public void setHighlightBackground(Color color) {
        this.highlightBackground = color;
    }

    public Color getFocusColor() {
        return focusColor;
    }

    public void setFocusColor(Color focusColor) {
        this.focusColor = focusColor;
    }

}
