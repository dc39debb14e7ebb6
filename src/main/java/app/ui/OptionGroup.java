/*
 * Groups Options with a two-way link. attach adds the option to this group's member set and adds
 * the group to the collection held in the option's GROUPS_KEY property; detach undoes both. The
 * member set is a HashSet created on the first attach, so an unused group has null members, and
 * contains, iterator and detach all handle that case. The group's own properties and listeners are
 * delegated to a PropertyStore.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class OptionGroup implements OptionContainer, PropertyChangeRegistry {
	/**
	 * Null until the first attach.
	 */
	private Collection members = null;
	private final PropertyStore changeSupport;
	public static final String TITLE = "OptionGroup.title";
	
	public OptionGroup() {
		this.changeSupport = new PropertyStore(this);
	}
	
	public OptionItem attach(OptionItem option) {
		if (this.members == null) {
			this.members = new HashSet();
		}
		this.members.add(option);
		Object value = option.getProperty(OptionItem.GROUPS_KEY);
		// An existing group collection on the option is extended in place; otherwise a new set
		// holding only this group is stored.
		if (value instanceof Collection) {
			((Collection) value).add(this);
			if (OptionItem.FLAG == 0) return option;
		}
		value = new HashSet();
		((Collection)value).add(this);
		option.setProperty(OptionItem.GROUPS_KEY, value);
		return option;
	}
	
	public void detach(OptionItem option) {
		if (option == null || this.members == null) {
			return;
		}
		this.members.remove(option);
		Object value = option.getProperty(OptionItem.GROUPS_KEY);
		if (value instanceof Collection) {
			Collection groups = (Collection) value;
			groups.remove(this);
			// An option left in no group loses the property entirely, so a later attach creates a
			// fresh set.
			if (groups.isEmpty()) {
				option.removeProperty(OptionItem.GROUPS_KEY);
			}
		}
	}
	
	public boolean contains(OptionItem option) {
		return this.members != null && this.members.contains(option);
	}
	
	/**
	 * A group that was never attached to gets an empty-list iterator instead of a
	 * CollectionIterator.
	 */
	public Iterator iterator() {
		return (this.members == null)
			? Collections.EMPTY_LIST.iterator()
			: new CollectionIterator(this);
	}

	/**
	 * Gives CollectionIterator the live member set, which is null for an unused group.
	 */
	static Collection membersOf(OptionGroup group) {
		return group.members;
	}
	
	public Object getProperty(String key) {
		return this.changeSupport.getProperty(key);
	}
	
	public void removeProperty(String key) {
		this.changeSupport.removeProperty(key);
	}
	
	public void setProperty(String key, Object value) {
		this.changeSupport.setProperty(key, value);
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.changeSupport.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.changeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String property,
			PropertyChangeListener listener) {
		this.changeSupport.removePropertyChangeListener(property, listener);
	}

	public void addPropertyChangeListener(String property,
			PropertyChangeListener listener) {
		this.changeSupport.addPropertyChangeListener(property, listener);
	}
}
