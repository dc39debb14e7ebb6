/*
 * Takes the line segments a renderer draws.
 */
package app.nodeport;

import java.awt.geom.Line2D;

interface LineSink {

    void drawLine(Line2D line);
}
