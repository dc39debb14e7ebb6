/*
 * The handler of an edge visual.
 */
package app.nodeport;

class UpdaterHandler extends HandlerBase {

    final LineType updater;

    UpdaterHandler(LineType updater) {
        this.updater = updater;
    }
}
