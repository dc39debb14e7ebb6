/*
 * The part of a RouterConfig that computes the route of an edge visual: it fills path from tail
 * (the source port) to head (the target port) and returns 1, or 0 when it made no path.
 */
package app.nodeport;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public interface PathCalculator {

    byte calculatePath(EdgeVisual line, RouteContext context, GeneralPath path, Point2D tail, Point2D head);
}
