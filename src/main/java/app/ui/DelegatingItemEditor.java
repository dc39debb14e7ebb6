/*
 * The factory's editor for item kinds it has no editor for: it shows the value read-only through a
 * LabelItemEditor and passes the editor calls on to it.
 */
package app.ui;

import javax.swing.JComponent;

class DelegatingItemEditor extends AbstractItemEditor {
    private final ItemEditor delegate;

    DelegatingItemEditor(DefaultEditorFactory factory, OptionItem item) {
        super(item);
        delegate = new LabelItemEditor(item);
    }

    public Object getItemValue() {
        return delegate.getItemValue();
    }

    public void setItemValue(Object value) {
        delegate.setItemValue(value);
    }

    public boolean isSelectTextOnFocus() {
        return delegate.isSelectTextOnFocus();
    }

    public void setSelectTextOnFocus(boolean value) {
        delegate.setSelectTextOnFocus(value);
    }

    public boolean isFontNameSet() {
        return delegate.isFontNameSet();
    }

    public void setFontNameSet(boolean value) {
        delegate.setFontNameSet(value);
    }

    public JComponent getComponent() {
        return delegate.getComponent();
    }
}
