/*
 * A change applied to item editors one at a time.
 */
package app.ui;

abstract class ItemModifier {
    abstract void applyTo(ItemEditor editor);
}
