/*
 * Tells VertexMoveListeners that a vertex of the force layout moved: its node, and its new
 * and old position.
 */
package app.layout.force;

import app.lookup.GraphNode;

import java.util.EventObject;

public class VertexMoveEvent extends EventObject {

    private final GraphNode node;

    private final double[] xyz;

    VertexMoveEvent(Object source, GraphNode node, double oldX, double oldY, double oldZ, double x, double y, double z) {
        super(source);
        this.node = node;
        this.xyz = new double[] {oldX, oldY, oldZ, x, y, z};
    }

    public GraphNode getNode() {
        return node;
    }

    public double getOldX() {
        return xyz[0];
    }

    public double getOldY() {
        return xyz[1];
    }

    public double getOldZ() {
        return xyz[2];
    }

    public double getX() {
        return xyz[3];
    }

    public double getY() {
        return xyz[4];
    }

    public double getZ() {
        return xyz[5];
    }
}
