/*
 * The handler of a pair of edge visuals.
 */
package app.nodeport;

class PairHandler extends HandlerBase {

    final EdgeVisual first;

    final EdgeVisual second;

    PairHandler(EdgeVisual first, EdgeVisual second) {
        this.first = first;
        this.second = second;
    }
}
