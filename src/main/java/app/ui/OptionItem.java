/*
 * A named option: a value with its value type, undefined and enabled flags, one attribute store
 * (each change fired as a PropertyChangeEvent named after the key) and the editors registered on it.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;

public abstract class OptionItem implements PropertyChangeRegistry, PropertySource {
    public static int FLAG = 0;
    public static int flag = 0;
    public static int MODE = 0;
    public static int flowFlag = 0;

    public static final String GROUPS_KEY = "OptionItem.groups";
    public static final String PREFIX = "OptionItem.prefix";
    public static final Object MULTIPLE_VALUES = new Object();
    public static final String TOOL_TIP_KEY = "OptionItem.toolTip";
    /**
     * The size of the colour swatch in a table cell.
     */
    public static final int ICON_SIZE = 12;

    private final String name;
    private final PropertyStore properties = new PropertyStore(this);
    private final Set editors = Collections.newSetFromMap(new WeakHashMap());
    private Class valueType = Object.class;
    private boolean valueUndefined;
    private boolean enabled = true;

    protected OptionItem(String name) {
        this.name = name;
    }

    public abstract String getTypeName();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    /**
     * The value a new editor starts with.
     */
    public Object getDefaultValue() {
        return getValue();
    }

    public Class getValueType() {
        return valueType;
    }

    public void setValueType(Class valueType) {
        this.valueType = valueType;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isValueUndefined() {
        return valueUndefined;
    }

    /**
     * Editors registered with auto adopt take the new state.
     */
    public void setValueUndefined(boolean undefined) {
        valueUndefined = undefined;
        ItemModifier setter = new BooleanSetter(undefined);
        for (Iterator it = new ArrayList(editors).iterator(); it.hasNext();) {
            setter.applyTo((ItemEditor) it.next());
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEditable() {
        return enabled;
    }

    public void addEditor(ItemEditor editor) {
        editors.add(editor);
    }

    public String getToolTip() {
        return (String) getProperty(TOOL_TIP_KEY);
    }

    /**
     * Whether a settings panel shows the item as a label (with its help entry) and a control.
     */
    public boolean hasHelpAction() {
        return true;
    }

    /**
     * The control of the item in a settings panel (OptionSection): the editor the default factory
     * picks for its kind, registered on the item, with the panel's resources as its controller.
     */
    public JComponent createComponent(ActionResources resources, String keyBase) {
        DefaultEditorFactory factory = new DefaultEditorFactory();
        if (resources instanceof OptionController) {
            factory.setController((OptionController) resources);
        }
        return factory.createEditor(this).getComponent();
    }

    public Object getProperty(String key) {
        return properties.getProperty(key);
    }

    public Object getAttribute(String key) {
        return properties.getProperty(key);
    }

    public Object getOption(String key) {
        return properties.getProperty(key);
    }

    public void setProperty(String key, Object value) {
        properties.setProperty(key, value);
    }

    public void setAttribute(String key, Object value) {
        properties.setProperty(key, value);
    }

    public void removeProperty(String key) {
        properties.removeProperty(key);
    }

    protected void firePropertyChange(String name, Object oldValue, Object newValue) {
        properties.firePropertyChange(name, oldValue, newValue);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        properties.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        properties.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        properties.addPropertyChangeListener(name, listener);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        properties.removePropertyChangeListener(name, listener);
    }
}
