/*
 * Fixed-capacity LIFO stack over an Object array; top indexes the newest item and is -1 when
 * empty, so size is top + 1.
 */
package app.util;

public class ObjectStack {

	private Object[] items;
	private int top;

	public ObjectStack(int capacity) {
            items = new Object[capacity];
            top = -1;
	}

	/* return the top object without removing it */
	public Object peek() {
            return items[top];
	}

	/* return the top object and remove it */
	public Object pop() {
            return items[top--];
	}

	/* pushes a new item onto the top of the stack */
	public void push(Object item) {
            items[++top] = item;
	}

	/* removes all objects from the stack */
	public void clear() {
            // Only resets top; old references stay in the array until they are overwritten.
            top = -1;
	}

	public int size() {
            return top + 1;
	}

	public int capacity() {
            return items.length;
	}

	public boolean isEmpty() {
            return top < 0;
	}  

}
