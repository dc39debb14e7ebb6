/*
 * A property node without a view that holds an array of enum items and keeps a ComboModel item
 * synchronised with it. The value counts as undefined whenever it is not one of the current items.
 * Because clear, refresh and commit cast item directly, item must be both an ObjectArrayAccessor
 * and a ComboModel.
 */
package app.ui;

final class EnumComboBox extends PropertyNode implements ObjectArrayAccessor {
  public static final String ENUM_PROPERTY = "enum";
  private ObjectArrayHolder model;

  EnumComboBox(EnumOptionItem model) {
    super(model);
    this.model = new ObjectArrayHolder(model.getItems());
    new WeakItemsListener(this);
  }

  boolean isTypeCompatible(Class type) {
    return true;
  }

  /**
   * Forces the undefined mark whenever the current value is missing from the items, even if false
   * is passed.
   */
  public void setValueUndefined(boolean flag) {
    super.setValueUndefined(flag || model.indexOf(getItemValue()) < 0);
  }

  public void clear() {
    if (OptionValues.differs(getItems(), ((ObjectArrayAccessor) item).getItems())) {
      ((ComboModel) item).putItems(getItems(), getItemValue());
      item.setValueUndefined(isValueUndefined());
      item.setEnabled(isEnabled());
    } else
      super.clear();
  }

  public void refresh() {
    Object[] objs = ((ObjectArrayAccessor) item).getItems();
    if (OptionValues.differs(getItems(), objs))
      setItems(objs);
    super.refresh();
  }

  public void commit() {
    Object[] objs = ((ComboModel) item).fetchItems();
    if (OptionValues.differs(getItems(), objs))
      setItems(objs);
    super.commit();
  }

  public Object[] getItems() {
    return model.getItems();
  }

  /**
   * After the items are replaced, and pushed to the item when auto commit is on, the undefined
   * mark is recalculated from whether the old value is still present.
   */
  public void setItems(Object[] items) {
    Object oldSelectValue = getItemValue();
    Object[] oldValue = model.getItems();
    if (OptionValues.differs(oldValue, items)) {
      model.setItems(items);
      firePropertyChange(ENUM_PROPERTY, oldValue, items);

      if (isAutoCommit()
          && OptionValues.differs(items, ((ObjectArrayAccessor) item).getItems())) {
        ((ComboModel) item).putItems(items, oldSelectValue);
      }
      setValueUndefined(model.indexOf(oldSelectValue) < 0);
    }
  }
}
