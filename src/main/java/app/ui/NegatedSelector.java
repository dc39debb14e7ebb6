/*
 * Inverts the filter's predicate for accepts, while addAllTo hands the collection straight to the
 * predicate with no inversion.
 */
package app.ui;

import java.util.Collection;

class NegatedSelector implements ItemPredicate {
    private final ItemFilter filter;
    NegatedSelector(ItemFilter filter) {
        this.filter=filter;
    }
    public boolean accepts(OptionEditor entry) {
        return !this.filter.predicate.accepts(entry);
    }
    public void addAllTo(Collection editors) {
        this.filter.predicate.addAllTo(editors);
    }
}
