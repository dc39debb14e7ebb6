/*
 * Interface for reading and replacing the array of objects an implementation holds.
 */
package app.ui;

interface ObjectArrayAccessor {
	Object[] getItems();
	
	void setItems(Object[] items);
}
