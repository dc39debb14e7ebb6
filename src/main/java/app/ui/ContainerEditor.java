/*
 * The root editor that DefaultEditorFactory builds over a section or group of options.
 */
package app.ui;

class ContainerEditor extends GroupEditor {
    ContainerEditor(OptionContainer container, DefaultEditorFactory factory) {
        super(container, factory);
    }
}
