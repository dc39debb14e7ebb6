/*
 * A vertex of the force layout: the graph node it stands for and its position.
 */
package app.layout.force;

import app.lookup.GraphNode;

public interface LayoutVertex {

    GraphNode getNode();

    Vector3Position getPosition();
}
