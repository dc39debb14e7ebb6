/*
 * The layout of an edge label: the box it occupies.
 */
package app.layout;

import java.awt.geom.Rectangle2D;

public interface EdgeLabelBox {

    Rectangle2D getBox();
}
