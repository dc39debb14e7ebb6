/*
 * Adapts a JComboBox into an item editor over a fixed array of choices. The ObjectArrayHolder
 * model and the selectedIndex field hold the logical value, and the combo box shows it;
 * setSelectedIndex keeps the two in step. The nullSelected flag marks the value as undefined and
 * clears the visible selection. While code changes the combo box itself, the ComboItemHandler is
 * switched off, so that the handler only reacts to changes made by the user. Item arrays are
 * synchronised with a ComboModel item on clear, refresh and commit.
 */
package app.ui;

import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

class ObjectComboBox extends AbstractItemEditor implements ObjectArrayAccessor {
    public static final String ENUM_PROPERTY = "enum";
    public static final String RENDERER_PROPERTY = "renderer";

    // model
    private ObjectArrayHolder model;
    /**
     * Starts at -1, meaning nothing is selected.
     */
    private int selectedIndex;
    // view
    private JComboBox comboBox;
    // controller
    private ComboItemHandler itemListener;
    // state
    private boolean nullSelected;

    /**
     * If the option can also supply items, they become the initial choices; otherwise the editor
     * starts with no items.
     */
    public ObjectComboBox(OptionItem option, OptionController controller) {
        super(option);
        if (option instanceof ObjectArrayAccessor)
            init(option, controller,
                    ((ObjectArrayAccessor) option).getItems());
        else
            init(option, controller, null);
    }

    public ObjectComboBox(OptionItem option, OptionController controller,
            Object[] items) {
        super(option);
        init(option, controller, items);
    }

    /**
     * The order matters here: the model, the combo box and the renderer come first, then the
     * helper listeners, and then the default state. The item listener is attached only after the
     * default value has been selected, so that initial selection never reaches the handler.
     */
    private void init(OptionItem option, OptionController controller, Object[] items) {
        // set model and view
        model = new ObjectArrayHolder(items);
        selectedIndex = -1;
        CompositeRenderer cellRenderer = new CompositeRenderer();
        comboBox = items != null ? new JComboBox((Object[]) items)
                : new JComboBox();
        comboBox.setRenderer(cellRenderer);
        ComponentStyles.styleComboBox(comboBox);
        // set up cell renderer
        Object renderer = option.getOption(ComboModel.RENDERER_KEY);
        // A renderer supplied as an option wins; otherwise a ControllerRenderer built from the
        // option and controller is used.
        if (renderer instanceof ListCellRenderer)
            cellRenderer.setListRenderer((ListCellRenderer) renderer);
        else
            cellRenderer.setListRenderer(new ControllerRenderer(option,
                    controller));
        // set up listeners
        new ComboPopupHandler(this);
        new ListRendererBinding(this);
        new ComboKeyHandler(this);
        itemListener = new ComboItemHandler(this);

        // set default state
        nullSelected = false;
        setValueUndefined(option.isValueUndefined());
        setEnabled(option.isEnabled());
        // The default value is applied only while the value is not marked undefined.
        if (!isValueUndefined())
            setItemValue(option.getDefaultValue());

        comboBox.addItemListener(itemListener);
        Object listener = option.getOption(ComboModel.ITEM_LISTENER_KEY);
        if (listener instanceof ItemListener)
            comboBox.addItemListener((ItemListener) listener);
    }

    public Object getItemValue() {
        return model.get(selectedIndex);
    }

    /**
     * A veto puts the combo box back to the stored index. If the value is not one of the items, it
     * is marked undefined instead of being selected. A value that is among the items clears that
     * mark, selects the item and fires a value change.
     */
    public void setItemValue(Object itemValue) {
        Object oldValue = getItemValue();
        if (OptionValues.differs(oldValue, itemValue)) {
            try {
                fireVetoableChange(VALUE, oldValue, itemValue);
            } catch (PropertyVetoException e) {
                // revert changes in contents back to previous state
                setSelectedIndex(selectedIndex);
                return;
            }

            // retrieve index of new item
            int newIndex = model.indexOf(itemValue);
            // a negative index means the new value is not one of the items;
            // in this case the value is marked as undefined
            if (newIndex < 0) {
                setValueUndefined(true);
                return;
            }

            setValueUndefined(false);
            // change selection on combo box
            setSelectedIndex(newIndex);
            fireValueChanged(oldValue, itemValue);
        }

        // If the value is still undefined, and the value turns out to be among the items, the mark
        // is cleared and the matching item is selected, without firing a value change.
        if (isValueUndefined()) {
            int newIndex = model.indexOf(itemValue);
            if (newIndex > -1) {
                setValueUndefined(false);
                // change selection on combo box
                setSelectedIndex(newIndex);
            }
        }
    }

    public Object[] getItems() {
        return model.getItems();
    }

    /**
     * Turns the handler off while the combo box is emptied and refilled, so that the temporary
     * selection events are ignored. Afterwards the old value is selected again if it is still
     * present; otherwise nothing is selected and the value is marked undefined.
     */
    public void setItems(Object[] items) {
        Object oldSelectValue = getItemValue();
        Object[] oldValue = model.getItems();
        if (!OptionValues.differs(oldValue, items))
            return;

        model.setItems(items);
        // set the list of enums
        itemListener.setActive(false);
        comboBox.removeAllItems();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                comboBox.addItem(items[i]);
            }
        }
        itemListener.setActive(true);
        firePropertyChange(ENUM_PROPERTY, oldValue, items);

        // With auto commit on, the new items and the previously selected value are also written to
        // a ComboModel item.
        if (isAutoCommit() && item instanceof ComboModel) {
            if (OptionValues.differs(items, ((ObjectArrayAccessor) item).getItems())) {
                ((ComboModel) item).putItems(items, oldSelectValue);
            }
        }
        // reset selection on combo box
        int newIndex = model.indexOf(oldSelectValue);
        if (newIndex < 0) {
            // the item cannot be selected; the old index points into the old items
            setSelectedIndex(-1);
            setValueUndefined(true);
            return;
        }
        setValueUndefined(false);
        setSelectedIndex(newIndex);
    }

    /**
     * This is backed directly by the enabled state of the combo box; the change event fires only
     * when that state actually changes.
     */
    public boolean isEnabled() {
        return comboBox.isEnabled();
    }

    public void setEnabled(boolean flag) {
        boolean oldFlag = comboBox.isEnabled();
        if (oldFlag != flag) {
            comboBox.setEnabled(flag);
            fireEnabledChanged(oldFlag, flag);
        }
    }

    public boolean isValueUndefined() {
        return nullSelected;
    }

    /**
     * Setting the flag clears the visible selection while the handler is inactive. Clearing it
     * leaves the combo box alone, so callers then select an index themselves.
     */
    public void setValueUndefined(boolean flag) {
        if (nullSelected != flag) {
            boolean oldFlag = this.nullSelected;
            this.nullSelected = flag;
            itemListener.setActive(false);
            if (flag) {
                // unselect value
                comboBox.setSelectedItem(null);
            }
            itemListener.setActive(true);
            fireValueUndefinedChanged(oldFlag, flag);
        }
    }

    public JComponent getComponent() {
        return comboBox;
    }

    boolean hasCompositeRenderer() {
        return comboBox.getRenderer() instanceof CompositeRenderer;
    }

    public ListCellRenderer getCellRenderer() {
        return comboBox.getRenderer();
    }

    public void setCellRenderer(ListCellRenderer cellRenderer) {
        ListCellRenderer oldRenderer = getCellRenderer();
        if (OptionValues.differs(oldRenderer, cellRenderer)) {
            comboBox.setRenderer(cellRenderer);
            firePropertyChange(RENDERER_PROPERTY, oldRenderer, cellRenderer);
        }
    }

    /**
     * For a ComboModel item that passes the check, the items are written back, along with the
     * current value unless it is undefined. The item's auto-adopt and auto-commit flags are then
     * copied from the undefined mark and the enabled state. Every other case falls through to the
     * superclass.
     */
    public void clear() {
        if (item instanceof ComboModel) {
            if (OptionValues.differs(getItems(),
                    ((ObjectArrayAccessor) item).getItems())) {
                if (!isValueUndefined())
                    ((ComboModel) item)
                            .putItems(getItems(), getItemValue());
                else
                    ((ComboModel) item).putItems(getItems());
                item.setValueUndefined(isValueUndefined());
                item.setEnabled(isEnabled());
            } else
                super.clear();
        } else
            super.clear();
    }

    public void refresh() {
        if (item instanceof ObjectArrayAccessor) {
            Object[] objs = ((ObjectArrayAccessor) item).getItems();
            if (OptionValues.differs(getItems(), objs))
                setItems(objs);
        }
        super.refresh();
    }

    public void commit() {
        if (item instanceof ComboModel) {
            Object[] objs = ((ComboModel) item).fetchItems();
            if (OptionValues.differs(getItems(), objs))
                setItems(objs);
        }
        super.commit();
    }

    /**
     * This is the only place that changes selectedIndex, so the model index and the combo box
     * never drift apart.
     */
    private void setSelectedIndex(int index) {
        selectedIndex = index;
        comboBox.setSelectedIndex(index);
    }

    /**
     * Gives code in the same package direct access to the wrapped combo box.
     */
    static JComboBox getComboBoxOf(ObjectComboBox editor) {
        return editor.comboBox;
    }
}
