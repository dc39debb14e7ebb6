/*
 * Read-only iterator over an OptionGroup's members, reached through OptionGroup.membersOf; remove
 * always throws UnsupportedOperationException.
 */
package app.ui;

import java.util.Iterator;

class CollectionIterator implements Iterator {
	final Iterator iterator;
	
	private final OptionGroup group;
	
	CollectionIterator(OptionGroup group) {
		this.group = group;
		// Needs a non-null member set; OptionGroup.iterator creates this iterator only when one
		// exists.
		iterator = OptionGroup.membersOf(this.group).iterator();
	}
	
	public void remove() {
		throw new UnsupportedOperationException();
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public Object next() {
		return iterator.next();
	}
}
