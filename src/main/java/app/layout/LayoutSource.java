/*
 * Where a drawing reads the layout of nodes, edges and their labels from.
 */
package app.layout;

import java.awt.Rectangle;

public interface LayoutSource {

    NodeBox getNodeBox(Object node);

    EdgePath getLaneBox(Object edge);

    NodeLabelBox[] getNodeLabelBoxes(Object node);

    LaneLabelBox[] getLaneLabelBoxes(Object edge);

    /**
     * A new rectangle around everything laid out, which the caller may change.
     */
    Rectangle getBounds();
}
