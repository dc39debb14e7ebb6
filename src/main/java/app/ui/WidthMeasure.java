/*
 * How SharedColumnLayout measures the width of a first-column cell.
 */
package app.ui;

import java.awt.Component;

interface WidthMeasure {
    int getWidth(Component c);
}
