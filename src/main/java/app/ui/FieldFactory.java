/*
 * The text field and the compact "..." button of the in-cell editors.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Static helpers that make the in-cell editors' plain text field and their compact browse button.
 */
final class FieldFactory {
    private FieldFactory() {
    }

    static JTextField createTextField() {
        return new JTextField();
    }

    static AbstractButton createButton(int height) {
        JButton button = new JButton("...");
        button.setMargin(new Insets(0, 0, 0, 0));
        // The button keeps the width it takes with a zero margin, and only its height comes from
        // the caller.
        button.setPreferredSize(new Dimension(button.getPreferredSize().width, height));
        return button;
    }
}
