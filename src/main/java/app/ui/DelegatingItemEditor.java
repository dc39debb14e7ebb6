/*
 * The factory's editor for item kinds it has no editor for: it shows the value read-only through a
 * LabelItemEditor and passes the editor calls on to it. An image or icon item shows the value's
 * icon instead, and a click opens an ImagePopupMenu over the item's provider while the provider
 * supports the item; the picked value becomes the editor's value, and a cancel leaves it.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

class DelegatingItemEditor extends AbstractItemEditor implements ImageListener {
    private final ItemEditor delegate;
    private final ItemProvider provider;

    DelegatingItemEditor(DefaultEditorFactory factory, OptionItem item) {
        super(item);
        delegate = new LabelItemEditor(item);
        provider = item instanceof ImageOptionItem ? new ImageOptionSupport()
                : item instanceof IconSourceOption ? new IconOptionHandler(new EmptyMarker()) : null;
        if (provider != null) {
            OptionController resources = factory.getController();
            setItemValue(delegate.getItemValue());
            getComponent().addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (provider.isSupported(item)) {
                        showPopup(resources);
                    }
                }
            });
        }
    }

    void showPopup(OptionController resources) {
        JComponent label = getComponent();
        ImagePopupMenu menu = new ImagePopupMenu(item, provider, label, label.getBounds(), resources);
        menu.addListener(this);
        menu.getPopupMenu().show(label, 0, label.getHeight());
    }

    public void changed(JPopupMenu menu, Object value) {
        Object old = getItemValue();
        setItemValue(value);
        menu.setVisible(false);
        fireValueChanged(old, value);
    }

    public void cancelled() {
    }

    public Object getItemValue() {
        return delegate.getItemValue();
    }

    public void setItemValue(Object value) {
        delegate.setItemValue(value);
        if (provider != null) {
            JLabel label = (JLabel) getComponent();
            label.setText(null);
            label.setIcon(iconOf(value));
        }
    }

    /**
     * The provider's icon of the picked image or icon; none for any other value.
     */
    private Icon iconOf(Object value) {
        Object image = value instanceof ImageItemValue ? ((ImageItemValue) value).image
                : value instanceof IconOption ? ((IconOption) value).icon : null;
        return image != null ? provider.getIcon(image) : null;
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public void setEnabled(boolean value) {
        delegate.setEnabled(value);
    }

    public boolean isValueUndefined() {
        return delegate.isValueUndefined();
    }

    public void setValueUndefined(boolean value) {
        delegate.setValueUndefined(value);
    }

    public JComponent getComponent() {
        return delegate.getComponent();
    }
}
