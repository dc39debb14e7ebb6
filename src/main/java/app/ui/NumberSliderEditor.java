/*
 * Edits an int or double option through a slider paired with a text field inside a GridBagLayout
 * panel. A presenter for the number type is created in the constructor, and it keeps both widgets
 * in step with the held Number. setItemValue runs a vetoable change, stores the value, commits it
 * through the presenter and notifies listeners. The focus and slider handlers are installed
 * switched off, initComponents wires the components and applies the item's default value, and only
 * then are the handlers switched on. Static package accessors let other classes in the package
 * reach the private widgets, handlers, options and key resolution.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyVetoException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

class NumberSliderEditor extends AbstractItemEditor
{
  /**
   * The slider label font size is 80% of the Label.font number, rounded to a whole value; for
   * example, 12 gives 9.6, which rounds to 10.0.
   */
  private static final float labelFontSize = (float) Math.rint(UiDefaults.getNumber("Label.font") * 0.8);

  /**
   * Source tags passed with presenter.commitValue; this class itself always passes SOURCE_SLIDER.
   */
  private static final byte SOURCE_DEFAULT = 0;
  private static final byte SOURCE_EDIT = 1;
  private static final byte SOURCE_SLIDER = 2;

  private final NumberEditorBase presenter;
  private final JPanel panel;
  private final JSlider slider;
  private final JTextField textField;
  private final CommitOnFocusListener focusHandler;
  private final SliderChangeListener sliderListener;
  private final ActionResources localizer;
  private final Map options;
  private boolean undefined;
  /**
   * The current value, shared by getItemValue and setItemValue; initComponents sets it to the
   * item's default.
   */
  private Number value;

  public static ItemEditor create(IntOptionItem item, Map options, ActionResources localizer)
  {
    return new NumberSliderEditor(item, options, localizer);
  }

  public static ItemEditor create(DoubleOptionItem item, Map options, ActionResources localizer)
  {
    return new NumberSliderEditor(item, options, localizer);
  }

  private NumberSliderEditor(IntOptionItem item, Map options, ActionResources localizer)
  {
    super(item);

    this.localizer = localizer;
    presenter = new IntNumberPresenter(this, item);

    panel = new JPanel(new GridBagLayout());
    textField = new JTextField(4);
    slider = new JSlider();

    // Assigned before the focus handler is chosen, because isSelectTextOnFocusGained reads this
    // field.
    this.options = options;

    // The ItemEditor.selectTextOnFocusGained option selects the select-all variant of the focus
    // handler.
    focusHandler = isSelectTextOnFocusGained()
        ? new SelectAllOnFocusListener(this): new CommitOnFocusListener(this, null);

    // Both handlers start inactive, so events raised while initComponents attaches them and
    // applies the default value reach them switched off; they are switched on once setup ends.
    focusHandler.setActive(false);

    sliderListener = new SliderChangeListener(this, null);

    sliderListener.setActive(false);

    initComponents();

    focusHandler.setActive(true);

    sliderListener.setActive(true);
  }

  /**
   * Same setup as the int constructor, except that it uses a DoubleNumberPresenter.
   */
  private NumberSliderEditor(DoubleOptionItem item, Map options, ActionResources localizer)
  {
    super(item);

    this.localizer = localizer;
    presenter = new DoubleNumberPresenter(this, item);

    panel = new JPanel(new GridBagLayout());
    textField = new JTextField(4);
    slider = new JSlider();

    this.options = options;

    focusHandler = isSelectTextOnFocusGained()
        ? new SelectAllOnFocusListener(this): new CommitOnFocusListener(this, null);

    focusHandler.setActive(false);

    sliderListener = new SliderChangeListener(this, null);

    sliderListener.setActive(false);

    initComponents();

    focusHandler.setActive(true);

    sliderListener.setActive(true);
  }

  public Object getItemValue()
  {
    return value;
  }

  /**
   * The veto, store, commit and notify sequence runs only when the new value differs from the old
   * one. A veto makes the presenter re-commit the old value and leaves value untouched.
   * Otherwise value is stored before the presenter commit and the change event.
   */
  public void setItemValue(Object newValue)
  {
    Number oldValue = value;

    if (OptionValues.differs(oldValue, newValue))
    {
      try
      {
        fireVetoableChange(VALUE, oldValue, newValue);
      }
      catch (PropertyVetoException ex)
      {
        presenter.commitValue(oldValue, SOURCE_SLIDER);

        return;
      }

      value = (Number) newValue;

      presenter.commitValue(value, SOURCE_SLIDER);

      fireValueChanged(oldValue, newValue);
    }
  }

  /**
   * The panel's enabled state stands for this property; setEnabled keeps the panel,
   * slider, labels and text field in step.
   */
  public boolean isEnabled()
  {
    return panel.isEnabled();
  }

  public void setEnabled(boolean enabled)
  {
    boolean oldValue = isEnabled();

    if (oldValue != enabled)
    {
      panel.setEnabled(enabled);
      slider.setEnabled(enabled);

      // Slider labels are recoloured one by one because the label table holds separate components;
      // entries that are not JComponents are skipped.
      Color labelColor = UiDefaults.getColor(enabled ? "Label.foreground" : "Label.disabledForeground");
      Dictionary labelTable = slider.getLabelTable();

      if (labelTable != null)
      {
        for (Enumeration e = labelTable.keys(); e.hasMoreElements();)
        {
          Object o = labelTable.get(e.nextElement());
          if (o instanceof JComponent)
            ((JComponent) o).setForeground(labelColor);
        }
      }

      textField.setEnabled(enabled);

      // Fired only after every widget has been updated, and only on an actual change.
      fireEnabledChanged(oldValue, enabled);
    }
  }

  public boolean isValueUndefined()
  {
    return undefined;
  }

  /**
   * Switching the flag on clears the field and gives it the UiDefaults background. When
   * OptionItem.MODE is nonzero, that background is replaced at once by the enabled or inactive
   * text field colour, which is also what switching the flag off applies.
   */
  public void setValueUndefined(boolean flag)
  {
    boolean oldFlag = isValueUndefined();

    if (oldFlag != flag)
    {
      undefined = flag;

      if (undefined)
      {
        textField.setBackground(UiDefaults.getBackground());
        textField.setText("");

        if (OptionItem.MODE != 0)
          textField.setBackground(isEnabled()
              ? UiDefaults.getColor("TextField.background")
              : UiDefaults.getColor("TextField.inactiveBackground"));
      }
      else
        textField.setBackground(isEnabled()
            ? UiDefaults.getColor("TextField.background")
            : UiDefaults.getColor("TextField.inactiveBackground"));

      fireValueUndefinedChanged(oldFlag, flag);
    }
  }

  public JComponent getComponent()
  {
    return panel;
  }

  /**
   * When options exist and OptionItem.MODE is 0, the options map alone decides, so a missing key
   * means false; in every other case the item's own option is read.
   */
  private boolean isSelectTextOnFocusGained()
  {
    if (options != null)
    {
      boolean selectAll = Boolean.TRUE.equals(options.get("ItemEditor.selectTextOnFocusGained"));

      if (OptionItem.MODE == 0)
        return selectAll;
    }

    return Boolean.TRUE.equals(item.getOption("ItemEditor.selectTextOnFocusGained"));
  }

  /**
   * Order matters: listeners and layout come first, then the default value is read and pushed
   * through presenter.applyValue, then the flag and enabled states are taken from the item, and
   * sizing comes last.
   */
  private void initComponents()
  {
    textField.addFocusListener(focusHandler);
    textField.addKeyListener(focusHandler);
    textField.addMouseListener(focusHandler);

    slider.setPaintLabels(true);
    slider.setMinorTickSpacing(1);
    slider.setSnapToTicks(true);

    slider.addChangeListener(sliderListener);

    GridBagConstraints constraints = new GridBagConstraints();

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // The slider and text field split spare width equally. The field's constraints set no gridx,
    // so it takes the next column after the slider, with a 10 pixel gap.
    constraints.weightx = 0.5;

    panel.add(slider, constraints);

    constraints = new GridBagConstraints();

    constraints.insets.left = 10;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 0.5;

    panel.add(textField, constraints);

    value = (Number) item.getDefaultValue();

    presenter.applyValue(value);

    setValueUndefined(item.isValueUndefined());
    setEnabled(item.isEnabled());

    configureSizes();
  }

  /**
   * Only the widths are overridden and each preferred height is kept: the field may grow to 500
   * pixels wide and the slider asks for 100.
   */
  private void configureSizes()
  {
    Dimension size = textField.getPreferredSize();

    size.width = 500;

    textField.setMaximumSize(size);

    size = slider.getPreferredSize();
    size.width = 100;
    slider.setPreferredSize(size);
  }

  /**
   * A value under DoubleOptionItem.LOCALE that is not a Locale makes this cast throw
   * ClassCastException.
   */
  private static Locale getLocale(OptionItem item)
  {
    return (Locale) item.getOption(DoubleOptionItem.LOCALE);
  }

  // Builds "<prefix>.<displayName>.<key>" and localizes it, or returns the key unchanged without a localizer
  private String resolveKey(String key)
  {
    // Example: prefix "p", display name "n" and key "k" give "p.n.k"; with no prefix the result is
    // "n.k", and with no prefix and an empty display name it is just "k".
    StringBuffer sb = new StringBuffer(100);
    String prefix = (String) item.getOption(OptionItem.PREFIX);

    if ((prefix == null) || (prefix.length() == 0))
    {
      sb.append(item.getDisplayName());

      if (sb.length() > 0)
        sb.append('.');
    }
    else
    {
      sb.append(prefix).append('.');
      sb.append(item.getDisplayName());

      // Adds the separator unless the text already ends with a dot, so prefix "p" with name "n."
      // gives "p.n." rather than "p.n..", and an empty name leaves "p.".
      char c = sb.charAt(sb.length() - 1);

      if (c != '.')
        sb.append('.');
    }

    if (localizer != null)
    {
      sb.append(key);

      return (localizer.getString(sb.toString()));
    }
    else
      return (key);
  }

  /**
   * These static accessors give other classes in this package access to private state, and they
   * hand out the live objects.
   */
  static JSlider getSlider(NumberSliderEditor target)
  {
    return target.slider;
  }

  static CommitOnFocusListener getFocusHandler(NumberSliderEditor target)
  {
    return target.focusHandler;
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
   * message.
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

  static JTextField getTextField(NumberSliderEditor target)
  {
    return target.textField;
  }

  static SliderChangeListener getSliderListener(NumberSliderEditor target)
  {
    return target.sliderListener;
  }

  static float getLabelFontSize()
  {
    return labelFontSize;
  }

  static Map getOptions(NumberSliderEditor target)
  {
    return target.options;
  }

  static String resolveKey(NumberSliderEditor target, String key)
  {
    return target.resolveKey(key);
  }

  static Locale localeOf(OptionItem item)
  {
    return getLocale(item);
  }

  static NumberEditorBase getPresenter(NumberSliderEditor target)
  {
    return target.presenter;
  }
}
