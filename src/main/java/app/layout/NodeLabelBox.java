/*
 * The layout of a node label: the box it occupies.
 */
package app.layout;

import java.awt.geom.Rectangle2D;

public interface NodeLabelBox {

    Rectangle2D getBox();
}
