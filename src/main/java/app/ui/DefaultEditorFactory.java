/*
 * Builds editors for options. createEditor(OptionItem, Map) tests the item's runtime type in a
 * fixed order and tunes the chosen editor from item attributes and optional userProperties. It
 * then registers the editor with the item before returning it. Container editors receive this
 * factory; when no controller is set, the container's own controller is installed only while one
 * is built. Unmatched item types fall back to a DelegatingItemEditor.
 */
package app.ui;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JPasswordField;

public class DefaultEditorFactory implements ContainerEditorProvider, EditorProvider {

    public final static String ENUM_ALIGNMENT_KEY = "DefaultEditorFactory.enumAlignment";
    public final static String ENUM_STYLE_KEY = "DefaultEditorFactory.enumStyle";
    public final static String STRING_STYLE_KEY = "DefaultEditorFactory.stringStyle";
    final static String NUMERIC_EDITOR_STYLE_KEY = "DefaultEditorFactory.numericEditorStyle";
    public final static String CONTROLLER_ID_KEY = "DefaultEditorFactory.controllerId";
    public final static String MAX_VALUE_LABEL_TEXT_KEY = "DefaultEditorFactory.maxValueLabelText";
    public final static String MIN_VALUE_LABEL_TEXT_KEY = "DefaultEditorFactory.minValueLabelText";
    private final static String STRING_EDITABLE_KEY = "DefaultEditorFactory.stringEditable";
    public final static String FILL_SPACE_WEIGHT_KEY = "DefaultEditorFactory.fillSpaceWeight";
    public final static String CARD_ID_KEY = "DefaultEditorFactory.cardId";
    /**
     * The enumeration branch tests the ENUM_STYLE_KEY attribute against ENUM_ALIGNMENT_ALT and the
     * ENUM_ALIGNMENT_KEY attribute against the ENUM_STYLE values; STRING_STYLE_ALT also serves as
     * the numeric style that disables sliders.
     */
    public final static Object ENUM_ALIGNMENT_DEFAULT = Direction.FORWARD;
    public final static Object ENUM_ALIGNMENT_ALT = Direction.BACKWARD;
    public final static Object STRING_STYLE_DEFAULT = Orientation.HORIZONTAL;
    public final static Object STRING_STYLE_ALT = Orientation.VERTICAL;
    public final static Object ENUM_STYLE_DEFAULT = RadioButtonGroupEditor.HORIZONTAL;
    public final static Object ENUM_STYLE_ALT = RadioButtonGroupEditor.VERTICAL;

    private OptionController controller;

    public OptionController getController() {
        return controller;
    }

    public void setController(OptionController controller) {
        this.controller = controller;
    }

    public OptionEditor createEditor(OptionContainer container) {
        return createEditor(container, null);
    }

    public OptionEditor createEditor(OptionContainer container, Map userProperties) {
        ContainerEditor delegate;
        // Without a controller, the container's controller is installed for the build, so
        // getController() returns it while ContainerEditor is constructed; the finally block puts
        // null back even if construction throws.
        if (getController() == null) {
            setController(container.getController());
            try {
                delegate = new ContainerEditor(container, this);
            } finally {
                setController(null);
            }
        } else {
            delegate = new ContainerEditor(container, this);
        }
        container.addEditor(delegate);
        return delegate;
    }

    public ItemEditor createEditor(OptionItem item) {
        return createEditor(item, null);
    }

    public ItemEditor createEditor(OptionItem item, Map userProperties) {
        ItemEditor itemEditor;
        // The first matching instanceof branch wins, so an item matching several of these types
        // gets the editor of the earliest one.
        if (item instanceof BoolOptionItem)
            itemEditor = new CheckBoxEditor(item);
        else if (item instanceof ColorOptionItem) {
            Object allowTextInput = (userProperties == null) ? null : userProperties.get("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT");
            // A non-null userProperties entry overrides the item attribute; for example, an entry
            // of Boolean.FALSE gives a ColorChooserEditor even when the attribute is TRUE, and any
            // value other than Boolean.TRUE counts as false.
            boolean useColorFieldEditor = (allowTextInput != null) ? Boolean.TRUE.equals(allowTextInput)
                    : Boolean.TRUE.equals(item.getAttribute("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT"));
            if (useColorFieldEditor) {
                itemEditor = ColorFieldEditor.create((ColorOptionItem) item, getController());
            } else {
                itemEditor = new ColorChooserEditor((ColorOptionItem) item, getController());
            }
        } else if (item instanceof ChooserOptionItem) {
            itemEditor = ChooserEditor.create((ChooserOptionItem) item, getController());
        } else if (item instanceof ListChooserOptionItem) {
            itemEditor = ChooserEditor.create((ListChooserOptionItem) item, getController());
        } else if (item instanceof ComponentOptionItem) {
            itemEditor = new ComponentEditor((ComponentOptionItem) item);
        } else if (item instanceof DoubleOptionItem) {
            // create slider only when min and max are set
            Object minObj = item.getAttribute(DoubleOptionItem.MIN_VALUE_KEY);
            Object maxObj = item.getAttribute(DoubleOptionItem.MAX_VALUE_KEY);
            // Both bounds Double with no disabling style gives a slider; one bound, or both with
            // the style disabled, gives a formatted decimal field; no bound gives a plain text
            // field.
            if (minObj instanceof Double && maxObj instanceof Double && !isDisabledStyle(item, userProperties)) {
                itemEditor = NumberSliderEditor.create((DoubleOptionItem) item, userProperties, getController());
            } else {
                if (minObj instanceof Double || maxObj instanceof Double) {
                    itemEditor = FormattedTextField.createDecimalField(item, userProperties);
                } else {
                    Locale locale = (Locale) item.getAttribute(DoubleOptionItem.LOCALE_KEY);
                    DecimalDocument converter = new DecimalDocument(locale);
                    Object unsignedProp = item.getAttribute(DoubleOptionItem.UNSIGNED_KEY);
                    // The DecimalDocument rejects signs only when the UNSIGNED_KEY attribute is
                    // exactly Boolean.TRUE; it is installed after TextFieldEditor is built.
                    if (Boolean.TRUE.equals(unsignedProp)) converter.setUnsigned(true);
                    Map map = (userProperties != null) ? userProperties : new HashMap();
                    DoubleFormat format = new DoubleFormat(locale, DoubleFormat.MIN_VALUE, DoubleFormat.MAX_VALUE);
                    // the converter entry is replaced only while the editor is built
                    boolean present = map.containsKey("StringBasedOptionItem.converter");
                    // Restores the prior state exactly: an earlier entry is put back even if its
                    // value is null, and a key that was absent is removed again, so the caller's
                    // map ends as it began.
                    Object oldConverter = map.get("StringBasedOptionItem.converter");
                    map.put("StringBasedOptionItem.converter", format);

                    TextFieldEditor textFieldEditor = new TextFieldEditor(item, map);
                    textFieldEditor.setDocument(converter);
                    if (present)
                        map.put("StringBasedOptionItem.converter", oldConverter);
                    else
                        map.remove("StringBasedOptionItem.converter");

                    itemEditor = textFieldEditor;
                }
            }

        } else if (item instanceof IntOptionItem) {
            // create slider only when min and max are set
            Object minObj = item.getAttribute(IntOptionItem.MIN_VALUE_KEY);
            Object maxObj = item.getAttribute(IntOptionItem.MAX_VALUE_KEY);
            // Same three-way choice as for DoubleOptionItem, with Integer bounds and a
            // DigitsOnlyDocument for the unbounded case.
            if (minObj instanceof Integer && maxObj instanceof Integer && !isDisabledStyle(item, userProperties)) {
                itemEditor = NumberSliderEditor.create((IntOptionItem) item, userProperties, getController());
            } else if (minObj instanceof Integer || maxObj instanceof Integer) {
                itemEditor = FormattedTextField.createIntegerField(item, userProperties);
            } else {
                TextFieldEditor ie = new TextFieldEditor(item, userProperties);
                DigitsOnlyDocument d = new DigitsOnlyDocument();
                Object unsignedProp = item.getAttribute(IntOptionItem.UNSIGNED_KEY);
                if (Boolean.TRUE.equals(unsignedProp)) d.setUnsigned(true);
                ie.setDocument(d);
                itemEditor = ie;
            }
        } else if (item instanceof CommentOptionItem) {
            itemEditor = new CommentTextArea(item, userProperties, false );
        } else if (item instanceof CommandOptionItem) {
            itemEditor = new CommandTextField(item, userProperties);
        } else if (item instanceof ActionOptionItem) {
            itemEditor = new CommandTextField(item, userProperties);
        } else if (item instanceof PasswordOptionItem) {
            // The current value must be a String or null to seed the JPasswordField.
            String pw = (String) item.getValue();
            itemEditor = new TextFieldEditor(item, userProperties, new JPasswordField(pw));
        } else if (item instanceof StringOptionItem) {
            Object styleProp = null;
            // the maximum size may replace the display size
            Object size = item.getAttribute(StringOptionItem.SIZE_KEY);
            // The swap happens only when userProperties maps PREFER_MAX_SIZE to Boolean.TRUE and
            // MAX_SIZE_KEY is non-null; for example, size 1 with max size 5 gives 5, which leads
            // to a text area below.
            if ( userProperties != null && toBoolean(userProperties.get(EditorAttributes.PREFER_MAX_SIZE))  ) {
                Object max = item.getAttribute(StringOptionItem.MAX_SIZE_KEY);
                if (max != null)
                    size = max;
            }
            styleProp = item.getAttribute(STRING_STYLE_KEY);
            Object eProp = item.getAttribute(STRING_EDITABLE_KEY);
            // Only an explicit Boolean.FALSE makes the text read-only, and a missing attribute
            // means editable; the flag reaches only the CommentTextArea branches.
            boolean editable = !Boolean.FALSE.equals(eProp);
            // An explicit style wins over size: STRING_STYLE_DEFAULT forces a CommentTextArea and
            // STRING_STYLE_ALT a TextFieldEditor. Without one, an Integer size above 1 gives a
            // text area, while size 1, 0 or a non-Integer gives a single-line field.
            if (STRING_STYLE_DEFAULT.equals(styleProp)) {
                itemEditor = new CommentTextArea(item, userProperties, editable);
            } else if (STRING_STYLE_ALT.equals(styleProp)) {
                itemEditor = new TextFieldEditor(item, userProperties);
            } else if (size instanceof Integer && ((Integer) size).intValue() > 1) {
                itemEditor = new CommentTextArea(item, userProperties, editable);
            } else {
                itemEditor = new TextFieldEditor(item, userProperties);
            }
        } else if (item instanceof EnumOptionItem) {
            Object styleProp = item.getAttribute(ENUM_STYLE_KEY);
            // Radio buttons are used only when the style attribute equals ENUM_ALIGNMENT_ALT. An
            // alignment attribute equal to one of the RadioButtonGroupEditor orientations is then
            // copied onto the item itself under alignmentKey. Every other style gives an
            // ObjectComboBox.
            if (ENUM_ALIGNMENT_ALT.equals(styleProp)) {
                Object alignment = item.getAttribute(ENUM_ALIGNMENT_KEY);
                if (ENUM_STYLE_DEFAULT.equals(alignment)) {
                    item.setAttribute(RadioButtonGroupEditor.alignmentKey, RadioButtonGroupEditor.HORIZONTAL);
                } else if (ENUM_STYLE_ALT.equals(alignment)) {
                    item.setAttribute(RadioButtonGroupEditor.alignmentKey, RadioButtonGroupEditor.VERTICAL);
                }
                itemEditor = new RadioButtonGroupEditor(item, getController());
            } else
                itemEditor = new ObjectComboBox(item, getController());
        } else {
            // Fallback for every other item type; the delegate receives this factory.
            itemEditor = new DelegatingItemEditor(this, item);
        }
        // Every branch reaches this line, so each returned editor is already registered with its
        // item.
        item.addEditor(itemEditor);
        return itemEditor;

    }

    /**
     * Unlike both createEditor methods, this registers the group editor with nothing.
     */
    protected OptionEditor createGroupEditor(OptionGroup key) {
        return new GroupEditor(key, this);
    }

    /**
     * userProperties are checked before the item attribute; either one equal to STRING_STYLE_ALT
     * turns off sliders for that item.
     */
    private static boolean isDisabledStyle(OptionItem item, Map userProperties) {
        if (userProperties != null && STRING_STYLE_ALT.equals(userProperties.get(NUMERIC_EDITOR_STYLE_KEY))) {
            return true;
        }
        if (item != null && STRING_STYLE_ALT.equals(item.getAttribute(NUMERIC_EDITOR_STYLE_KEY))) {
            return true;
        }
        return false;
    }

    /**
     * Null and non-Boolean values count as false, so a String such as "true" does not enable
     * PREFER_MAX_SIZE.
     */
    private boolean toBoolean(Object o) {
        try {
            if ( o == null ) return false;
            if ( !(o instanceof Boolean) ) return false;
            return ( ( Boolean) o ).booleanValue();
        } catch ( Exception e ) {
            System.err
                    .println("WARNING: YUtil.getBool cannot convert to boolean");
            return false;
        }
    }
     
/**
 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError with the same message, so
 * callers need no checked handler.
 */
static Class loadClass(String s) {
    try {
        return Class.forName(s);
    } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
static Class cachedClass; 
}
