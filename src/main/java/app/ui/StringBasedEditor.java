/*
 * Base for editors that hold an option's value as text in a JTextComponent and convert it to a
 * value through a ValueConverter. The stored text field is the source of truth: getItemValue
 * parses it with the item's value type, and setItemValue formats a value and passes it to
 * updateText. updateText parses, runs a vetoable change, stores the converter's canonical text and
 * fires the change. The constructor picks the converter, attaches key, focus and document
 * listeners, and loads the default value before the document listener is added. Subclasses supply
 * the background colours and may override configure.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.beans.PropertyVetoException;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import app.util.ConverterFactory;
import app.util.ValueConverter;

abstract class StringBasedEditor extends AbstractItemEditor implements TextValueEditor
{
  public static final String CONVERTER_KEY = "converter";
  public static final String DOCUMENT_KEY = "document";

  protected JTextComponent textComponent;
  protected boolean undefined;

  /**
   * The last accepted text; getItemValue parses this, not the component's current contents.
   */
  String text;
  ValueConverter converter = null;

  private final DocumentListener documentListener;

  /**
   * The class used to format null values, loaded on first use and then shared by all instances.
   */
  static Class cachedClass;

  protected StringBasedEditor(OptionItem item, Map options, JTextComponent textComponent)
  {
    super(item);

    // A converter in the options map wins. The item's own converter is used only when the map has
    // none, and when OptionItem.MODE is nonzero it is replaced by the default converter, which is
    // also the final fallback.
    if (options != null)
    {
      Object o = options.get("StringBasedOptionItem.converter");

      if (o instanceof ValueConverter)
        converter = (ValueConverter) o;
    }

    if (converter == null)
    {
      Object o = item.getOption("StringBasedOptionItem.converter");

      if (o instanceof ValueConverter)
      {
        converter = (ValueConverter) o;

        if (OptionItem.MODE != 0)
          converter = ConverterFactory.getDefault();
      }
      else
        converter = ConverterFactory.getDefault();
    }

    this.textComponent = textComponent;

    textComponent.addKeyListener(new CtrlEnterKeyListener(this));

    ComboFocusHandler focusHandler;

    // The select-all handler also listens to the mouse; the plain handler listens to focus only.
    if (getFlag(item, options, "ItemEditor.selectTextOnFocusGained"))
    {
      focusHandler = new ComboSelectAllHandler(this);

      textComponent.addFocusListener(focusHandler);
      textComponent.addMouseListener(focusHandler);
    }
    else
    {
      focusHandler = new ComboFocusHandler(this);

      textComponent.addFocusListener(focusHandler);
    }

    // When this flag is set, the chosen focus handler also listens for changes to the
    // componentPopupMenu property.
    if (getFlag(item, options, "StringBasedOptionItem.allowComponentPopup"))
      textComponent.addPropertyChangeListener("componentPopupMenu", focusHandler);

    // A hook that runs before the default value is loaded; it does nothing here.
    configure(item, options);

    // Loads the default value before the document listener is registered, so this text change is
    // not reported through it.
    updateText(toText(item.getDefaultValue()), true);

    undefined = false;

    setValueUndefined(item.isValueUndefined());
    setEnabled(item.isEnabled());

    documentListener = new TextDocumentListener(this);

    textComponent.getDocument().addDocumentListener(documentListener);

    {
      Font font = textComponent.getFont();

      // The listener is built with the component's initial font and registered for
      // ItemEditor.fontName changes on this editor.
      FontUpdateListener fontUpdateListener = new FontUpdateListener(textComponent, font);

      addPropertyChangeListener("ItemEditor.fontName", fontUpdateListener);
    }
  }

  /**
   * Option storage and the key are delegated to changeSupport.
   */
  public Object getOption(String key)
  {
    return changeSupport.getProperty(key);
  }

  public void removeOption(String key)
  {
    changeSupport.removeProperty(key);
  }

  public void setOption(String key, Object value)
  {
    changeSupport.setProperty(key, value);
  }

  void configure(OptionItem item, Map options)
  {
  }

  public void setValueUndefined(boolean flag)
  {
    if (isValueUndefined() != flag)
    {
      boolean oldFlag = this.undefined;

      undefined = flag;

      // Switching the flag on clears the field over the UiDefaults background. When
      // OptionItem.MODE is nonzero, the background then becomes the enabled or inactive colour
      // from getBackgroundFor, which switching the flag off also applies.
      if (undefined)
      {
        textComponent.setBackground(UiDefaults.getBackground());
        textComponent.setText("");

        if (OptionItem.MODE != 0)
          textComponent.setBackground(getBackgroundFor(isEnabled()));
      }
      else
        textComponent.setBackground(getBackgroundFor(isEnabled()));

      fireValueUndefinedChanged(oldFlag, flag);
    }
  }

  abstract Color getBackgroundFor(boolean flag);

  public Object getItemValue()
  {
    return fromText(text);
  }

  public void setItemValue(Object value)
  {
    updateText(toText(value), true);
  }

  public Document getDocument()
  {
    return textComponent.getDocument();
  }

  /**
   * The swap runs only for a document other than the current one. The document listener moves from
   * the old document to the new one and the current text is copied across; the property event
   * fires before the text is restored into the new document.
   */
  public void setDocument(Document document)
  {
    Document doc = textComponent.getDocument();

    if (OptionValues.differs(doc, document))
    {
      doc.removeDocumentListener(documentListener);

      String str = textComponent.getText();

      textComponent.setDocument(document);

      firePropertyChange(DOCUMENT_KEY, doc, document);

      textComponent.setText(str);

      document.addDocumentListener(documentListener);
    }
  }

  public boolean isEnabled()
  {
    return textComponent.isEnabled();
  }

  /**
   * The text component's enabled state stands for this property, and the event fires only on an
   * actual change.
   */
  public void setEnabled(boolean enabled)
  {
    boolean oldValue = textComponent.isEnabled();

    if (oldValue != enabled)
    {
      textComponent.setEnabled(enabled);

      fireEnabledChanged(oldValue, enabled);
    }
  }

  public boolean isValueUndefined()
  {
    return undefined;
  }

  public JComponent getComponent()
  {
    return textComponent;
  }

  public ValueConverter getConverter()
  {
    return converter;
  }

  /**
   * A new converter affects only later parsing and formatting; the current text is not parsed
   * again here.
   */
  public void setConverter(ValueConverter converter)
  {
    ValueConverter oldValue = this.converter;

    if (OptionValues.differs(oldValue, converter))
    {
      this.converter = converter;

      firePropertyChange(CONVERTER_KEY, oldValue, converter);
    }
  }

  /**
   * updateComponent decides whether accepted text is written back to the component. A parse
   * failure or a veto always restores the old text there, whatever updateComponent says.
   */
  void updateText(String text, boolean updateComponent)
  {
    String oldText = this.text;

    if (OptionValues.differs(oldText, text))
    {
      Object oldValue, newValue;

      try
      {
        // Both texts are parsed; a converter exception restores the old text and keeps the stored
        // state.
        oldValue = fromText(oldText);
        newValue = fromText(text);
      }
      catch (Exception e)
      {
        textComponent.setText(oldText);

        return;
      }

      // When the parsed values are equal, processing stops here, and the old text is restored only
      // when updateComponent is true.
      if (!OptionValues.differs(oldValue, newValue))
      {
        if (updateComponent)
          textComponent.setText(oldText);

        return;
      }

      try
      {
        fireVetoableChange(VALUE, oldValue, newValue);
      }
      catch (PropertyVetoException e)
      {
        textComponent.setText(oldText);

        return;
      }

      // Stores the converter's formatting of the parsed value rather than the raw input, so
      // equivalent inputs settle to one canonical text.
      this.text = toText(newValue);

      if (updateComponent)
        textComponent.setText(this.text);

      fireValueChanged(oldValue, newValue);
    }
  }

  private String toText(Object value)
  {
    if (value instanceof String)
      return (String) value;
    else
    {
      // Strings pass through unchanged. Other values are formatted with their own class, and null
      // is formatted with Object, which is loaded once into cachedClass.
      ValueConverter converter = (this.converter != null) ? this.converter: ConverterFactory.getDefault();
      Class cls;

      if (value != null)
        cls = value.getClass();
      else
      {
        if (cachedClass == null)
        {
          cls = loadClass("java.lang.Object");

          cachedClass = cls;
        }
        else
          cls = cachedClass;
      }

      return converter.format(value, cls);
    }
  }

  private Object fromText(String text)
  {
    // Parses with the item's declared value type; converter exceptions propagate to the caller.
    return (((converter != null) ? converter: ConverterFactory.getDefault())).parse(text, item.getValueType());
  }

  protected void updateText()
  {
    updateText(textComponent.getText(), false);
  }

  protected void commitText()
  {
    updateText(textComponent.getText(), true);
  }

  /**
   * While the flag is off, a non-temporary focus event commits the typed text; the caret always
   * returns to the start.
   */
  private void handleFocus(FocusEvent e)
  {
    if (!isValueUndefined() && !e.isTemporary())
      updateText();

    textComponent.setCaretPosition(0);
  }

  /**
   * An options map with LayoutOverride.KEY set to true lets a non-null COLUMNS_OVERRIDE option
   * replace COLUMNS. Any result that is not an Integer, including a missing one, gives 5.
   */
  static int getColumns(OptionItem item, Map optionsMap)
  {
    Object columns = item.getOption(StringOptionItem.COLUMNS_KEY);

    if ((optionsMap != null) && (getBool(optionsMap.get(EditorAttributes.PREFER_MAX_SIZE))))
    {
      Object obj = item.getOption(StringOptionItem.MAX_COLUMNS_KEY);

      if (obj != null)
        columns = obj;
    }

    if (columns instanceof Integer)
      return ((Integer) columns).intValue();
    else
      return 5;
  }

  /**
   * Follows the same rules as getColumns, using the row options, and also falls back to 5.
   */
  static int getRows(OptionItem item, Map optionsMap)
  {
    Object rows = item.getOption(StringOptionItem.SIZE_KEY);

    if ((optionsMap != null) && (getBool(optionsMap.get(EditorAttributes.PREFER_MAX_SIZE))))
    {
      Object obj = item.getOption(StringOptionItem.MAX_SIZE_KEY);

      if (obj != null)
        rows = obj;
    }

    if (rows instanceof Integer)
      return ((Integer) rows).intValue();
    else
      return 5;
  }

  /**
   * Null and non-Boolean values give false.
   */
  private static boolean getBool(Object obj)
  {
    try
    {
      if (obj == null)
        return false;
      else if (!(obj instanceof Boolean))
        return false;
      else
        return ((Boolean) obj).booleanValue();
    }
    catch (Exception ex)
    {
      System.err.println("WARNING: YUtil.getBool cannot convert to boolean");

      return false;
    }
  }

  /**
   * A non-null options map fully replaces the item's options, so a map without the key yields
   * false even if the item sets it to true.
   */
  private static boolean getFlag(OptionItem item, Map options, String key)
  {
    if (options == null)
      return Boolean.TRUE.equals(item.getOption(key));
    else
      return Boolean.TRUE.equals(options.get(key));
  }

  /**
   * Rethrows a missing class as a NoClassDefFoundError with the same message.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * A static entry point to the private focus handling for other classes in the package.
   */
  static void handleFocus(StringBasedEditor target, FocusEvent e)
  {
    target.handleFocus(e);
  }
}
