/*
 * Edits an OptionItem's text in a word-wrapping JTextArea inside a scroll pane, and the scroll
 * pane is the component handed to the surrounding layout. The public constructors size the area
 * from the item and map, then apply editability and an optional font size on top of what the
 * package constructor set up.
 */
package app.ui;

import java.awt.Color;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class CommentTextArea extends StringBasedEditor
{
    private JScrollPane scrollPane;

    public CommentTextArea(final OptionItem optionItem, final Map map) {
        this(optionItem, map, true);
    }

    public CommentTextArea(final OptionItem optionItem, final Map map, final boolean editable) {
        this(optionItem, map, new JTextArea(getRows(optionItem, map), getColumns(optionItem, map)));
        this.textComponent.setEditable(editable);
        // A null background lets a read-only area take its parent's background instead of looking
        // like an input field.
        if (!editable) {
            this.textComponent.setBackground(null);
        }
        // Only a Number value resizes the font; any other value, or none, keeps the default size.
        final Object fontSize = optionItem.getProperty("CommentOptionItem.fontSize");
        if (fontSize instanceof Number) {
            this.textComponent.setFont(this.textComponent.getFont().deriveFont(((Number)fontSize).floatValue()));
        }
    }

    CommentTextArea(final OptionItem optionItem, final Map map, final JTextArea jTextArea) {
        super(optionItem, map, jTextArea);
        jTextArea.setLineWrap(true);
        jTextArea.setWrapStyleWord(true);
        this.scrollPane = new JScrollPane(jTextArea);
        // Text is selected on focus only for editable items.
        this.setEnabled(optionItem.isEditable());
    }

    /**
     * true picks the look-and-feel's active text area background, and false picks the inactive
     * one.
     */
    Color getBackgroundFor(final boolean enabled) {
        return enabled ? UiDefaults.getColor("TextArea.background") : UiDefaults.getColor("TextArea.inactiveBackground");
    }

    public JComponent getComponent() {
        return this.scrollPane;
    }
}
