/*
 * The handler of a node visual.
 */
package app.nodeport;

class HandleHandler extends HandlerBase {

    final NodeVisual handle;

    HandleHandler(NodeVisual handle) {
        this.handle = handle;
    }
}
