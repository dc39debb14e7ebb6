/*
 * The handler of a pair of edge visuals.
 */
package app.nodeport;

class PairHandler extends HandlerBase {

    final LineType first;

    final LineType second;

    PairHandler(LineType first, LineType second) {
        this.first = first;
        this.second = second;
    }
}
