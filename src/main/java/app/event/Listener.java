/*
 * Receives the update events of a canvas (CanvasView.addListener).
 */
package app.event;

public interface Listener {

    void onEvent(UpdateEvent event);
}
