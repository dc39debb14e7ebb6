/*
 * Declares the single callback that draws an edge's position onto a Graphics2D context.
 */
package app.nodeport;

import java.awt.Graphics2D;

public interface PathPainter {

    void paint(EdgeVisual edgePosition, Graphics2D g);
}
