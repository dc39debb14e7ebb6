/*
 * A combo box model holding recently used colors, newest last, capped at maxSize. currentSize
 * counts the colors added so far and is what addColor returns.
 */
package app.ui;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

class RecentColorsModel extends DefaultComboBoxModel {
    private int maxSize;
    private int currentSize;

    public RecentColorsModel(int maxSize) {
        this.maxSize = maxSize;
    }

    public RecentColorsModel(int maxSize, Collection initialColors) {
        this(maxSize);
        Iterator iter = initialColors.iterator();

        while (iter.hasNext()) {
            addColor((Color) iter.next());
        }
    }

    /**
     * With maxSize 3 and [A, B, C] stored, adding D removes A at index 0 and appends D, giving [B,
     * C, D] and returning 3. Adding B again then removes B first and appends it, giving [C, D, B].
     */
    public int addColor(Color color) {
        if (getIndexOf(color) >= 0) {
            removeElement(color);
            currentSize--;
        }

        currentSize++;

        while (currentSize > maxSize) {
            removeElementAt(0);
            currentSize--;
        }

        if (currentSize >= getSize()) {
            addElement(color);
        } else {
            setColorAt(currentSize, color);
        }

        return currentSize;
    }

    public void setColorAt(int index, Color color) {
        removeElementAt(index);
        insertElementAt(color, index);
    }

    public Color getColorAt(int index) {
        return (Color) getElementAt(index);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int value) {
        maxSize = value;
    }
}
