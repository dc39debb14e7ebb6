/*
 * Something that paints itself in world coordinates and tells the area it covers.
 */
package app.nodeport;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Paintable {

    void paint(Graphics2D g);

    Rectangle getBounds();
}
