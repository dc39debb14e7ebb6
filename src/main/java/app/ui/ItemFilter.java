/*
 * Immutable wrapper around an ItemPredicate. matches delegates to it, and and, or, not and xor
 * each return a new filter whose predicate is built from the operand filters, without changing
 * them.
 */
package app.ui;

public final class ItemFilter {
    final ItemPredicate predicate;

    ItemFilter(ItemPredicate predicate) {
        this.predicate = predicate;
    }

    public boolean matches(OptionEditor item) {
        return predicate.accepts(item);
    }

    public ItemFilter and(ItemFilter other) {
        return new ItemFilter(new CombinedFilter(this, other));
    }

    public ItemFilter not() {
        return new ItemFilter(new NegatedSelector(this));
    }

    public ItemFilter or(ItemFilter other) {
        return new ItemFilter(new OrFilter(this, other));
    }

    public ItemFilter xor(ItemFilter other) {
        return new ItemFilter(new XorFilter(this, other));
    }
}
