/*
 * Immutable holder for a single int, fixed at construction.
 */
package app.nodeport;

final class IntHolder {
    final int value;

    IntHolder(int value) {
        this.value = value;
    }
}
