/*
 * Picks the target editors of a rule by their option item.
 */
package app.ui;

interface TargetSelector {
    boolean accepts(OptionItem key);
}
