/*
 * The node types SameLayerEdgeSupport writes into the caller's node-type map.
 */
package app.layout.sameLayer;

final class NodeTypes {

    static final Object SUPPORT = "SUPPORT";
}
