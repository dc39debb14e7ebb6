/*
 * Holds the current value of one OptionItem as an editable table row, and converts, checks and
 * publishes changes to it. The constructor copies three things from the item: its value (and each
 * value later set on the item), its editable state into `enabled`, and its undefined state into
 * `undefined`. setItemValue converts text through getConverter (a double item's DoubleFormat, else
 * the ValueParser), checks the type with isTypeCompatible, asks vetoable listeners,
 * stores the value and clears `undefined`. Each flag setter fires its change event only when the
 * flag really flips. wrap chooses between this class and EnumComboBox for a given item.
 */
package app.ui;

import java.beans.PropertyVetoException;

import javax.swing.JComponent;

class PropertyNode extends AbstractItemEditor implements ItemEditor, TableRow {
    /**
     * Stays null while the item's value is undefined, because the constructor copies it only for
     * defined values.
     */
    private Object value;
    /**
     * Starts as the item's editable state. isSelected and isEnabled both report it, and
     * TreeTableModel uses isSelected to decide whether the value cell can be edited.
     */
    private boolean enabled;
    /**
     * Starts true exactly when the item's value is undefined, and is reset to false by every
     * setItemValue call that is neither vetoed nor rejected.
     */
    private boolean undefined;
    private final app.util.ValueConverter valueParser;
    /**
     * Wrapper classes for primitive value types, loaded by name on first use in isTypeCompatible
     * and then cached here.
     */
    static Class booleanClass;
    static Class integerClass;
    static Class doubleClass;
    static Class byteClass;
    static Class shortClass;
    static Class longClass;
    static Class floatClass;
    static Class characterClass;

    PropertyNode(final OptionItem optionItem) {
        super(optionItem);
        this.valueParser = app.util.ConverterFactory.getDefault();
        if (!optionItem.isValueUndefined()) {
            this.value = optionItem.getValue();
        }
        this.enabled = optionItem.isEditable();
        this.undefined = optionItem.isValueUndefined();
        optionItem.addPropertyChangeListener(VALUE, e -> setItemValue(e.getNewValue()));
    }

    /**
     * Attributes live in the inherited changeSupport store, keyed by name; get, put and remove go
     * straight to it.
     */
    public Object getAttribute(final String s) {
        return this.changeSupport.getProperty(s);
    }

    public void removeAttribute(final String s) {
        this.changeSupport.removeProperty(s);
    }

    public void setAttribute(final String s, final Object o) {
        this.changeSupport.setProperty(s, o);
    }

    public Object getItemValue() {
        return this.value;
    }

    /**
     * Text the value type cannot accept is parsed into that type; for example, "42" for an int
     * item becomes an Integer, because Integer is not assignable from String. Other incompatible
     * objects raise IllegalArgumentException, while null passes unchecked. A vetoed change returns
     * before anything is stored or the undefined flag is cleared.
     */
    public void setItemValue(final Object o) {
        Object o2 = o;
        if (o instanceof String && !this.isTypeCompatible(o.getClass())) {
            try {
                o2 = this.getConverter().parse((String) o, this.item.getValueType());
            } catch (final Exception ex) {
                // text that cannot be converted leaves the value unchanged
                return;
            }
        } else if (o != null && !this.isTypeCompatible(o.getClass())) {
            throw new IllegalArgumentException("argument type mismatch");
        }
        final Object value = this.value;
        // Equal values skip both events but still fall through to clearing the undefined flag.
        if (OptionValues.differs(value, o2)) {
            try {
                this.fireVetoableChange(VALUE, value, o2);
            } catch (final PropertyVetoException ex) {
                return;
            }
            // The field is assigned only after the veto check passes, so listeners of the vetoable
            // event still see the old value.
            this.value = o2;
            this.fireValueChanged(value, this.value);
        }
        // Any accepted call marks the value as defined, and fires fireValueUndefinedChanged if it
        // was undefined before.
        this.setValueUndefined(false);
    }

    /**
     * A double item's text is read and written through its own DoubleFormat (locale, minimum,
     * maximum), as its panel editor does; other items use the ValueParser.
     */
    app.util.ValueConverter getConverter() {
        return this.item instanceof DoubleOptionItem ? FormattedTextField.decimalFormat(this.item) : this.valueParser;
    }

    public boolean isSelected() {
        return this.isEnabled();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Fires fireEnabledChanged with the old and new state only on a real change; setting the same
     * value is silent.
     */
    public void setEnabled(final boolean b) {
        try {
        final boolean enabled = this.enabled;
        if (enabled != b) {
            this.fireEnabledChanged(enabled, this.enabled = b);
        }
        } catch (final IllegalArgumentException ex) {
            throw ex;
        }
    }

    public boolean isValueUndefined() {
        return this.undefined;
    }

    /**
     * Backs the undefined flag; like the enabled flag, it fires only when the value actually
     * changes.
     */
    public void setValueUndefined(final boolean b) {
        try {
        final boolean undefined = this.undefined;
        if (undefined != b) {
            this.fireValueUndefinedChanged(undefined, this.undefined = b);
        }
        } catch (final IllegalArgumentException ex) {
            throw ex;
        }
    }

    /**
     * Rows of this class provide no Swing component of their own, so callers must not ask for one.
     */
    public JComponent getComponent() {
        throw new UnsupportedOperationException();
    }

    public boolean isGroup() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public String getTitle() {
        return this.item.getDisplayName();
    }

    public Object getResource(final String s) {
        return this.item.getProperty(s);
    }

    /**
     * A null value type accepts any class. A primitive type is first replaced by its wrapper, and
     * then assignability decides. So a long item accepts Long but not Integer, because no numeric
     * widening is done.
     */
    boolean isTypeCompatible(final Class<?> type) {
        final int flowFlag = OptionItem.flowFlag;
        Class clazz = this.item.getValueType();
        if (clazz == null) {
            return true;
        }
        // primitive value types are compared through their wrapper classes
        boxing: if (clazz.isPrimitive()) {
            if (boolean.class.equals(clazz)) {
                if (PropertyNode.booleanClass == null) {
                    PropertyNode.booleanClass = loadClass("java.lang.Boolean");
                }
                clazz = PropertyNode.booleanClass;
                if (flowFlag == 0) {
                    break boxing;
                }
            }
            if (int.class.equals(clazz)) {
                if (PropertyNode.integerClass == null) {
                    PropertyNode.integerClass = loadClass("java.lang.Integer");
                }
                clazz = PropertyNode.integerClass;
                if (flowFlag == 0) {
                    break boxing;
                }
            }
            if (double.class.equals(clazz)) {
                if (PropertyNode.doubleClass == null) {
                    PropertyNode.doubleClass = loadClass("java.lang.Double");
                }
                clazz = PropertyNode.doubleClass;
                if (flowFlag == 0) {
                    break boxing;
                }
            }
            if (byte.class.equals(clazz)) {
                if (PropertyNode.byteClass == null) {
                    PropertyNode.byteClass = loadClass("java.lang.Byte");
                }
                clazz = PropertyNode.byteClass;
                if (flowFlag == 0) {
                    break boxing;
                }
            }
            if (short.class.equals(clazz)) {
                if (PropertyNode.shortClass == null) {
                    PropertyNode.shortClass = loadClass("java.lang.Short");
                }
                clazz = PropertyNode.shortClass;
                if (flowFlag == 0) {
                    break boxing;
                }
            }
            if (long.class.equals(clazz)) {
                if (PropertyNode.longClass == null) {
                    PropertyNode.longClass = loadClass("java.lang.Long");
                }
                clazz = PropertyNode.longClass;
                if (flowFlag == 0) {
                    break boxing;
                }
            }
            if (char.class.equals(clazz)) {
                if (PropertyNode.characterClass == null) {
                    PropertyNode.characterClass = loadClass("java.lang.Character");
                }
                clazz = PropertyNode.characterClass;
                if (flowFlag == 0) {
                    break boxing;
                }
            }
            if (float.class.equals(clazz)) {
                if (PropertyNode.floatClass == null) {
                    PropertyNode.floatClass = loadClass("java.lang.Float");
                }
                clazz = PropertyNode.floatClass;
            }
        }
        return clazz.isAssignableFrom(type);
    }

    /**
     * Enum-typed items get an EnumComboBox, which the return type requires to be a PropertyNode
     * subtype; every other item becomes a plain PropertyNode.
     */
    static PropertyNode wrap(final OptionItem optionItem) {
        try {
            if (optionItem instanceof EnumOptionItem) {
                return new EnumComboBox((EnumOptionItem) optionItem);
            }
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        return new PropertyNode(optionItem);
    }

    /**
     * A class missing at run time surfaces as NoClassDefFoundError carrying the original message,
     * so callers need no checked exception handling.
     */
    static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
