/*
 * Picks the target editors of a rule by their option item.
 */
package app.ui;

interface DampedDragForce {
    boolean accepts(OptionItem key);
}
