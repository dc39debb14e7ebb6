/*
 * Combines two ItemFilter predicates with logical AND; accepts short-circuits so the second
 * predicate isn't consulted once the first rejects, while addAllTo lets both add to the same
 * collection, first then second.
 */
package app.ui;

import java.util.Collection;

class CombinedFilter implements ItemPredicate {
    private final ItemFilter other;
    private final ItemFilter first;

    CombinedFilter(ItemFilter first, ItemFilter other) {
        this.first = first;
        this.other = other;
    }

    @Override
    public boolean accepts(OptionEditor item) {
        return this.first.predicate.accepts(item)
               && this.other.predicate
                      .accepts(item);
    }

    @Override
    public void addAllTo(Collection result) {
        this.first.predicate.addAllTo(result);
        this.other.predicate.addAllTo(result);
    }
}
