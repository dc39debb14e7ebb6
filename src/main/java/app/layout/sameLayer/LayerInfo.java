/*
 * One placed layer: its nodes in order, its top and bottom y, and the room its channels need above
 * and below it.
 */
package app.layout.sameLayer;

import app.lookup.NodeChainList;

class LayerInfo {

    NodeChainList nodes;

    double top;

    double bottom;

    double topInset;

    double bottomInset;
}
