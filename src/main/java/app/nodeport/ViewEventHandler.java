/*
 * A Paintable that also receives ViewEvent objects through handle.
 */
package app.nodeport;

public interface ViewEventHandler extends Paintable {
   void handle(ViewEvent event);
}
