/*
 * Edits a colour option in a text field with a trigger button, which opens either a colour popup
 * or an action forwarder depending on the item's flags. Constructor options can make the button
 * unfocusable, drop the trigger's second component and add a colour swatch label, which
 * setItemValue keeps in step. A new popup is built each time one is shown, seeded with the current
 * colour, and it reports back through selectionChanged. The full chooser replaces the value only on a
 * non-null result, and each text update records the current colour as recent in ColorPopupMenu.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

class ColorFieldEditor extends TextFieldBase implements PaletteListener
{
  static final String useIconAsTriggerKey = "JTextFieldColorEditor.useIconAsTrigger";
  static final String buttonIsFocusableKey = "JTextFieldColorEditor.buttonIsFocusable";
  static final String showIconKey = "JTextFieldColorEditor.showIcon";
  private static final String leftAlignedPopupKey = "JTextFieldColorEditor.leftAlignedPopup";

  private final ActionResources localizer;
  private final ColorSwatchIcon colorIcon;

  ColorFieldEditor(ColorOptionItem item, ActionResources localizer, Map options, ColorTextField component)
  {
    super(item, options, component);

    ColorSwatchIcon icon = null;

    // All trigger options, including the fallback to the item's useIconAsTrigger option, are read
    // only when an options map is given.
    if (options != null)
    {
      if (Boolean.FALSE.equals(options.get(buttonIsFocusableKey)))
        trigger.getButton().setFocusable(false);

      // An options entry for useIconAsTrigger, even a false one, overrides the item's option; when
      // the entry is true, the trigger's component at index 1 is removed.
      if (options.containsKey(useIconAsTriggerKey))
      {
        if (Boolean.TRUE.equals(options.get(useIconAsTriggerKey)))
          trigger.remove(1);
      }
      else
      {
        if (Boolean.TRUE.equals(item.getOption(useIconAsTriggerKey)))
          trigger.remove(1);
      }

      if (Boolean.TRUE.equals(options.get(showIconKey)))
      {
        icon = new ColorSwatchIcon((Color) item.getDefaultValue());

        JLabel comp = new JLabel(icon);
        comp.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 3));

        // When only one trigger component is left, the swatch label gets the left-aligned popup
        // key as its action command.
        if (trigger.getComponentCount() == 1)
          comp.putClientProperty("JTextFieldJButtonEditor.actionCommand", leftAlignedPopupKey);

        trigger.add(comp, BorderLayout.WEST);
      }
    }

    trigger.addButtonListener(createActionListener());

    this.localizer = localizer;
    colorIcon = icon;
  }

  protected void updateText()
  {
    super.updateText();

    Color color = (Color) getItemValue();

    ColorPopupMenu.addRecentColor(color);
  }

  protected void commitText()
  {
    super.commitText();

    ColorPopupMenu.addRecentColor((Color) getItemValue());
  }

  protected ActionListener createActionListener()
  {
    ColorOptionItem item = (ColorOptionItem) this.item;

    // Any of the three item flags selects the popup listener; otherwise actions are forwarded.
    if (item.hasMainPalette() || item.hasRecentPalette() || item.hasNoColor())
      return new PopupOnClickListener(this);
    else
      return new ActionForwarder(this);
  }

  void showPopup(boolean topLeft)
  {
    showPopupAt(textComponent, topLeft);
  }

  void showPopupAt(JComponent comp, boolean topLeft)
  {
    ColorPopupMenu popup = createPopup(comp);

    JPopupMenu jpopup = popup.getPopupMenu();
    // Example: an editor 200 pixels wide and a popup 150 pixels wide give x = 50, which lines up
    // the popup's right edge with the editor. The popup always opens just below comp.
    int xpos = topLeft? 0: (getComponent().getWidth() - jpopup.getPreferredSize().width);

    jpopup.show(comp, xpos, comp.getHeight());
  }

  ColorPopupMenu createPopup(JComponent comp)
  {
    ColorPopupMenu popup = new ColorPopupMenu((ColorOptionItem) item, comp, localizer);

    popup.addListener(this);
    popup.setSelectedColor((Color) getItemValue());

    return popup;
  }

  void openChooser()
  {
    pickColor(textComponent);
  }

  void pickColor(JComponent comp)
  {
    Color oldColor = (Color) getItemValue();

    // A null result leaves the value unchanged.
    Color color = ColorDialogs.choose(comp, "", oldColor, item);

    if (color != null)
      setItemValue(color);
  }

  public void setItemValue(Object value)
  {
    // The swatch is updated before the stored value, and only for Color values.
    if ((colorIcon != null) && (value instanceof Color))
      colorIcon.setColor((Color) value);

    super.setItemValue(value);
  }

  // PaletteListener implementation

  public void selectionChanged(JPopupMenu popup, Object value)
  {
    // The popup is hidden after the value has been applied.
    setItemValue(value);
    popup.setVisible(false);
  }

  public void popupOpened()
  {
  }

  Color getBackgroundFor(boolean enabled)
  {
    return enabled?UiDefaults.getColor("TextField.background"):UiDefaults.getColor("TextField.inactiveBackground");
  }

  static ColorFieldEditor create(ColorOptionItem item, ActionResources localizer)
  {
    ColorConverter converter = createConverter(item);
    // The same converter goes both into the options map that the superclass reads and into the
    // text field.
    Map map = new HashMap();
    map.put("StringBasedOptionItem.converter", converter);

    return new ColorFieldEditor(item, localizer, map, new ColorTextField(converter, true));
  }

  static ColorConverter createConverter(ColorOptionItem item)
  {
    return ColorConverter.forItem(item);
  }

  /**
   * Rethrows a missing class as a NoClassDefFoundError with the same message.
   */
  static Class cachedClass;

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
}
