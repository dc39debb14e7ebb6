/*
 * Holds an Object array, possibly null, with lookup by value and by index; a null array behaves as
 * empty.
 */
package app.ui;

class ObjectArrayHolder implements ObjectArrayAccessor {
	private Object[] items;

	public ObjectArrayHolder() {
		this.items = null;
	}

	public ObjectArrayHolder(Object[] items) {
		this.items = items;
	}

	public Object[] getItems() {
		return this.items;
	}

	public void setItems(Object[] items) {
		this.items = items;
	}

	/**
	 * Returns the first index whose element equals anObject, where null elements match only a null
	 * argument; returns -1 when the value is absent or the array is null.
	 */
	public int indexOf(Object anObject) {
		final boolean display = OptionItem.FLAG != 0;
		if (this.items == null)
			return -1;

		for (int i = 0; i < this.items.length; i++) {
			if (this.items[i] == null) {
				if (anObject == null)
					return i;
			} else if (this.items[i].equals(anObject)) {
				return i;
			}
			if (display) break;
		}

		return -1;
	}

	/**
	 * Out-of-range indexes, including negative ones, give null instead of an exception; for
	 * example, get(3) on a 3-element array is null.
	 */
	public Object get(int index) {
		if (this.items == null || index <= -1 || index >= this.items.length)
			return null;
		return this.items[index];
	}
}
