/*
 * Factory interface for point items, built from coordinates, an integer size and a filled flag.
 */
package app.nodeport;

public interface ViewFactory {
   PointItem createPoint(double x, double y, int size, boolean filled);
}
