/*
 * Token of the package-visible route to TreeModelDispatcher's constructor; callers pass null.
 */
package view.tree;

final class TreeModelHostAccess {
}
