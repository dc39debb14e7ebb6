/*
 * Joins two filters into one predicate: an item is accepted if either filter's predicate accepts
 * it, and addAllTo gathers from both into the same collection.
 */
package app.ui;

import java.util.Collection;

class OrFilter
        implements ItemPredicate {
    private final ItemFilter other;
    private final ItemFilter first;

    OrFilter(ItemFilter first, ItemFilter other) {
        this.first = first;
        this.other = other;
    }

    public boolean accepts(OptionEditor item) {
        return this.first.predicate.accepts(item) || this.other.predicate.accepts(item);
    }

    public void addAllTo(Collection col) {
        this.first.predicate.addAllTo(col);
        this.other.predicate.addAllTo(col);
    }
}
