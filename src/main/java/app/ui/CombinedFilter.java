/*
 * Combines two ItemFilter predicates with logical AND; accept short-circuits so the second
 * predicate isn't consulted once the first rejects, while fillCollection lets both add to the same
 * collection, first then second.
 */
package app.ui;

import java.util.Collection;

class CombinedFilter implements ItemCriteria {
    private final ItemFilter other;
    private final ItemFilter first;

    CombinedFilter(ItemFilter first, ItemFilter other) {
        this.first = first;
        this.other = other;
    }

    @Override
    public boolean accept(OptionEditor item) {
        return this.first.predicate.accept(item)
               && this.other.predicate
                      .accept(item);
    }

    @Override
    public void fillCollection(Collection result) {
        this.first.predicate.fillCollection(result);
        this.other.predicate.fillCollection(result);
    }
}
