/*
 * Builds the editor of one option item (implemented by DefaultEditorFactory).
 */
package app.ui;

import java.util.Map;

public interface EditorProvider {
    ItemEditor createEditor(OptionItem item, Map userProperties);
}
