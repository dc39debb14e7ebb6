/*
 * Where a drawing reads the layout of nodes, edges and their labels from.
 */
package app.layout;

import java.awt.Rectangle;

public interface LayoutSource {

    NodeBox getNodeBox(Object node);

    EdgePath getEdgePath(Object edge);

    NodeLabelBox[] getNodeLabelBoxes(Object node);

    EdgeLabelBox[] getEdgeLabelBoxes(Object edge);

    /**
     * A new rectangle around everything laid out, which the caller may change.
     */
    Rectangle getBounds();
}
