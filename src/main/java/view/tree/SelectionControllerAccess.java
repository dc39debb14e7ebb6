/*
 * Token of the package-visible route to SelectionListener's constructor; callers pass null.
 */
package view.tree;

final class SelectionControllerAccess {
}
