/*
 * The handler of an edge visual.
 */
package app.nodeport;

class UpdaterHandler extends HandlerBase {

    final EdgeVisual updater;

    UpdaterHandler(EdgeVisual updater) {
        this.updater = updater;
    }
}
