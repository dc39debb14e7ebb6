/*
 * Sets an item's font name flag to the stored value, but only for items whose isAutoAdopt is true.
 */
package app.ui;

final class BooleanSetter extends ItemModifier
{
  
	private boolean value;
	
  public BooleanSetter(boolean value)
  {
    this.value = value;
  }

  public void applyTo(ItemEditor item)
  {
    if (item.isAutoAdopt())
      item.setValueUndefined(this.value);
  }
}
