/*
 * The side of a node at which an edge end must attach: 0 any, 1 north, 2 south, 4 east, 8 west.
 * A strong side is a hard constraint, a weak one a wish.
 */
package app.layout;

public final class NodeSide {

    private final byte side;

    private final boolean strong;

    private NodeSide(byte side, boolean strong) {
        this.side = side;
        this.strong = strong;
    }

    public static NodeSide create(byte side) {
        return new NodeSide(side, false);
    }

    public static NodeSide create(byte side, boolean strong) {
        return new NodeSide(side, strong);
    }

    public byte getSide() {
        return side;
    }

    public boolean isAtAnySide() {
        return side == 0;
    }

    public boolean isAtSouth() {
        return side == 2;
    }

    public boolean isAtEast() {
        return side == 4;
    }

    public boolean isAtWest() {
        return side == 8;
    }
}
