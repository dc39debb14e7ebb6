/*
 * Follows one attribute of an ObjectComboBox's item and hands its changes to the editor; it holds
 * the editor weakly and leaves the item once the editor is gone.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

abstract class ComponentBinding implements PropertyChangeListener {
    private final WeakReference editorRef;
    private final BindingType type;

    ComponentBinding(BindingType type, ObjectComboBox editor) {
        this.type = type;
        editorRef = new WeakReference(editor);
        editor.getOptionItem().addPropertyChangeListener(type.key, this);
    }

    public void propertyChange(PropertyChangeEvent e) {
        ObjectComboBox editor = (ObjectComboBox) editorRef.get();
        if (editor == null) {
            ((OptionItem) e.getSource()).removePropertyChangeListener(type.key, this);
        } else {
            onPropertyChange(editor, e);
        }
    }

    abstract void onPropertyChange(ObjectComboBox editor, PropertyChangeEvent e);
}
