/*
 * The read-only label of a text cell editor; opaque, so the cell background shows.
 */
package app.ui;

import javax.swing.JLabel;

class TextLabel extends JLabel {
    TextLabel() {
        setOpaque(true);
    }
}
