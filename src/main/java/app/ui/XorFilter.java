/*
 * Matches an editor when exactly one of two filters' predicates matches it; addAllTo gathers from
 * both predicates into the same collection.
 */
package app.ui;

import java.util.Collection;

class XorFilter implements ItemPredicate {
	private final ItemFilter first;
	private final ItemFilter other;
	
	XorFilter(ItemFilter first, ItemFilter other) {
		this.first = first;
		this.other = other;
	}
	
	public boolean accepts(OptionEditor editor) {
		// Both true or both false gives false; true and false gives true.
		return first.predicate.accepts(editor) ^ other.predicate.accepts(editor);
	}

	public void addAllTo(Collection result) {
		first.predicate.addAllTo(result);
		other.predicate.addAllTo(result);
	}
}
