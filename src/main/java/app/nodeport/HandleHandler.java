/*
 * The handler of a node visual.
 */
package app.nodeport;

class HandleHandler extends HandlerBase {

    final ModeFlags handle;

    HandleHandler(ModeFlags handle) {
        this.handle = handle;
    }
}
