/*
 * Edits an option's value by offering its candidate values as a group of mutually exclusive radio
 * buttons in a panel. Construction reads the layout and the button factory from the option's
 * properties. It then creates one button per value, plus an extra button that shares the
 * ButtonGroup but is never placed on the panel, and builds either a single-row GridBagLayout panel
 * or a GridLayout panel. Each button's listener is given its index, and getItemValue maps the
 * stored selectedIndex back to the value held in items. The extra button's selected and enabled
 * states serve as the editor's isValueUndefined and isEnabled flags.
 */
package app.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.beans.PropertyVetoException;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class RadioButtonGroupEditor extends AbstractItemEditor {
    public static final String alignmentKey="JRadioButtonGroupEditor.alignment";
    public static final String buttonFactoryKey="JRadioButtonGroupEditor.buttonFactory";
    public static final String alignmentName="alignment";
    public static final String factoryName="factory";
    /**
     * HORIZONTAL and VERTICAL are marker instances: layout is compared to them with ==, so only
     * these exact objects select a layout, never another RadioButtonLayout.
     */
    public static final RadioButtonLayout HORIZONTAL=new RadioButtonLayout(null);
    public static final RadioButtonLayout VERTICAL=new RadioButtonLayout(null);
    private ObjectArrayHolder items;
    private JRadioButton[] buttons;
    /**
     * Selecting this group member clears every visible button through the ButtonGroup, so it can
     * stand for no visible choice.
     */
    private JRadioButton noneButton;
    /**
     * Common index into items and buttons for the current choice; it is set to -1 before any value
     * is loaded.
     */
    private int selectedIndex;
    private JPanel panel;
    private RadioButtonLayout layout;
    private RadioButtonFactory buttonFactory;
    /**
     * Takes the candidate values from the option itself when it is an ObjectArrayAccessor;
     * otherwise it initializes with null values and so with no buttons.
     */
    public RadioButtonGroupEditor(OptionItem option,OptionController context) {
        super(option);
        if (option instanceof ObjectArrayAccessor) {
            this.initialize(option,context,((ObjectArrayAccessor)option).getItems(  ));
            if (OptionItem.FLAG == 0) {
                return;
            }
        }
        this.initialize(option,context,null);
    }
    public RadioButtonGroupEditor(OptionItem option,OptionController context,Object[] values) {
        super(option);
        this.initialize(option,context,values);
    }
    private void initialize(OptionItem option,OptionController context,Object[] values) {
        // An alignment property that is missing or not a RadioButtonLayout falls back to VERTICAL.
        Object layoutValue = option.getProperty(alignmentKey);
        if (layoutValue != null && layoutValue instanceof RadioButtonLayout) {
            this.layout = (RadioButtonLayout)layoutValue;
            if (OptionItem.FLAG != 0) {
                this.layout = VERTICAL;
            }
        } else {
            this.layout = VERTICAL;
        }
        // A factory property that is missing or of another type is replaced by a
        // DefaultButtonFactory bound to this editor and the context.
        Object buttonFactoryValue = option.getProperty(buttonFactoryKey);
        if (buttonFactoryValue != null && buttonFactoryValue instanceof RadioButtonFactory) {
            this.buttonFactory = (RadioButtonFactory)buttonFactoryValue;
            if (OptionItem.FLAG != 0) {
                this.buttonFactory = new DefaultButtonFactory(this,context);
            }
        } else {
            this.buttonFactory = new DefaultButtonFactory(this,context);
        }
        this.items=new ObjectArrayHolder(values);
        // buttons runs parallel to values, with buttons[i] showing values[i], so one selectedIndex
        // addresses both; a null values array gives an empty array.
        this.buttons=values != null ? new JRadioButton[values.length] : new JRadioButton[0];
        this.selectedIndex=-1;
        ButtonGroup buttonGroup=new ButtonGroup(  );
        this.noneButton = new JRadioButton();
        this.noneButton.setSelected(false);
        int ind = 0;

        while (true) {
            if (ind < this.buttons.length) {
                // A per-pass copy of the index is handed to the listener, so each listener reports
                // the position of its own button.
                int idx = ind;
                this.buttons[ind] = this.buttonFactory.getButton(values[ind]);
                this.buttons[ind].setSelected(false);
                this.buttons[ind].addActionListener(new RadioButtonSelectListener(this, idx));
                buttonGroup.add(this.buttons[ind]);
                ind++;
                if (OptionItem.FLAG != 0) break;
                continue;
            }
            // The extra button joins the group after the visible ones and is the only group member
            // not shown on the panel.
            buttonGroup.add(this.noneButton);
            break;
        }
       if(this.layout == HORIZONTAL) {  
          this.buildGridBagPanel();
          if(OptionItem.FLAG != 0) {
             this.buildGridPanel(  );
          }
       } 
       else {  
          this.buildGridPanel(  );
       }
       // The option's two flags are copied onto the extra button before the value is loaded,
       // because the load below is skipped while isValueUndefined is true.
       this.setValueUndefined(option.isValueUndefined());
       this.setEnabled(option.isEnabled());
       // While isValueUndefined is true, no initial value is loaded and every visible button stays
       // unselected.
       if(!this.isValueUndefined(  )) {  
          this.setItemValue(option.getValue(  ));  
       }
    } 
    private void buildGridPanel() {
        // HORIZONTAL gives one row with a column per button; anything else gives one column with a
        // row per button, so three buttons become 1x3 or 3x1.
        this.panel = this.layout == HORIZONTAL ? new JPanel(new GridLayout(1,this.buttons.length)) : new JPanel(new GridLayout(this.buttons.length,1));  
       int i=0;
       while(i < this.buttons.length) {
          this.panel.add(this.buttons[i]);
          ++i;
          if(OptionItem.FLAG != 0) {  
             break;
          }
       }
    }  
    /**
     * Places the buttons left to right in row 0, one per grid column, each anchored to the west
     * edge.
     */
    private void buildGridBagPanel() {
        this.panel=new JPanel(new GridBagLayout(  ));
        int i=0;
        while(i < this.buttons.length) {
           GridBagConstraints constraints=new GridBagConstraints(  );
           constraints.anchor=GridBagConstraints.WEST;
           // Every button but the last keeps its natural width and gets a 5-pixel gap on its
           // right.
           if(i < (this.buttons.length - 1)) {
              constraints.fill=GridBagConstraints.NONE;
              constraints.weightx=0.0;  
              constraints.insets=new Insets(0,0,0,5);  
             if(OptionItem.FLAG != 0) {  
                constraints.fill=GridBagConstraints.HORIZONTAL;
                constraints.weightx=1.0;  
             }
          } else {  
             // the last button takes up the remaining width
             constraints.fill=GridBagConstraints.HORIZONTAL;
             constraints.weightx=1.0;  
          }
          constraints.gridx = i;
          constraints.gridy = 0;
          this.panel.add(this.buttons[i], constraints);
          ++i;
          if(OptionItem.FLAG != 0) {  
             break;
          }
       }
    }  
    /**
     * Reads the value from items at selectedIndex instead of querying the buttons, so it reflects
     * the last index stored by a listener or by setItemValue.
     */
    public Object getItemValue() {
        return this.items.get(this.selectedIndex);
    }
    /**
     * Returns at once when OptionValues.differs sees no change. Listeners may veto through
     * fireVetoableChange. Otherwise the value's position in items becomes selectedIndex, its
     * button is selected, and a value change is fired.
     */
    public void setItemValue(Object value) {
       Object oldValue=this.getItemValue(  );
       if(!OptionValues.differs(oldValue,value)) {
          return;  
       }
       try {
          this.fireVetoableChange(VALUE,oldValue,value);
       } catch(PropertyVetoException e) {
          // On a veto, the button at the unchanged selectedIndex, or the extra button while nothing
          // is chosen, is selected again, so the visible choice matches the kept value.
          (this.selectedIndex >= 0 ? this.buttons[this.selectedIndex] : this.noneButton).setSelected(true);
          return;
       }
       int ind = this.items.indexOf(value);
       if(ind < 0) {  
          return;
       }
       this.selectedIndex = ind;  
       this.buttons[ind].setSelected(true);
       // The reported new value is the element stored in items, not the argument itself.
       this.fireValueChanged(oldValue, this.items.get(ind));  
    }
    /**
     * The enabled state lives on the extra button, so it can be read even when there are no
     * visible buttons.
     */
    public boolean isEnabled() {
        return this.noneButton.isEnabled(  );
    }
    /**
     * Enables or disables every button, the panel and the extra button together. An event is fired
     * only when the state actually changes.
     */
    public void setEnabled(boolean value) {
       boolean oldValue=this.noneButton.isEnabled(  );
       if(oldValue != value) {
          int ind = 0;
          while (true) {
                if (ind < this.buttons.length) {
                   this.buttons[ind].setEnabled(value);
                   ind++;
                   if (OptionItem.FLAG != 0) {
                      break;
                   }
                   continue;
                }
                this.panel.setEnabled(value);
                this.noneButton.setEnabled(value);
                break;
          }
          // Here !oldValue equals value, because this branch runs only when the two differ.
          this.fireEnabledChanged(oldValue, !oldValue);
       }
    }
    /**
     * True exactly when the extra button is the group's selected member.
     */
    public boolean isValueUndefined() {
        return this.noneButton.isSelected(  );
    }
    /**
     * Only true changes the buttons, by selecting the extra button. Passing false leaves the group
     * untouched; a later setItemValue selects a visible button, and the group then deselects the
     * extra one.
     */
    public void setValueUndefined(boolean value) {
        boolean oldValue=this.noneButton.isSelected(  );
        if(oldValue != value) {
            if(value) {
                this.noneButton.setSelected(true);
            }
            this.fireValueUndefinedChanged(oldValue,value);
        }
    }
    public JComponent getComponent() {
        return this.panel;
    }
    // Lets the button listeners record the chosen index.
    static int setSelectedIndex(RadioButtonGroupEditor editor,int index) {
        // Stores the index directly, with no events and no change to the buttons, and returns it.
        editor.selectedIndex = index;
        return index;
    }
    /**
     * Gives other classes in the package access to the private items holder.
     */
    static ObjectArrayHolder getItems(RadioButtonGroupEditor editor) {
        return editor.items;
    }
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message.
     */
    static Class loadClass(String className) {
       try {
          return Class.forName(className);  
       } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage(  ));
       }
    } 
    static Class lookupClass;
}
