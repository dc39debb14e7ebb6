/*
 * Visits the editor trees of a WeakListenerList.
 */
package app.ui;

interface ItemVisitor {
    void visit(OptionEditor tree);
}
