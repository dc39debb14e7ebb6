/*
 * What SameLayerEdgeSupport records for a same-layer edge: its track in the upper ([0]) and lower
 * ([1]) channel, its slots, and for an edge led around its target the x offset from the target's
 * left side (NaN for every other edge).
 */
package app.layout.sameLayer;

class EdgeInfo {

    int[] tracks = new int[2];

    int sourceSlot;

    int targetSlot;

    double targetOffset = Double.NaN;
}
