/*
 * A point marker made by a ViewFactory; only named by it.
 */
package app.nodeport;

public interface PointItem {
}
