/*
 * Makes the radio button of a choice, showing the choice's localized text as ControllerRenderer
 * does.
 */
package app.ui;

import javax.swing.JRadioButton;

final class DefaultButtonFactory implements RadioButtonFactory {
    private final RadioButtonGroupEditor editor;
    private final OptionController controller;

    DefaultButtonFactory(RadioButtonGroupEditor editor, OptionController controller) {
        this.editor = editor;
        this.controller = controller;
    }

    public JRadioButton getButton(Object value) {
        return new JRadioButton(ControllerRenderer.textOf(editor.getOptionItem(), controller, value));
    }
}
