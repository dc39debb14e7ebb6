/*
 * Builds the editor of a container of options (implemented by DefaultEditorFactory).
 */
package app.ui;

import java.util.Map;

public interface ContainerEditorProvider {
    OptionEditor createEditor(OptionContainer container, Map userProperties);
}
