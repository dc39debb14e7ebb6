/*
 * A Paintable that also receives PageContext objects through handle.
 */
package app.nodeport;

public interface PagePaintable extends Paintable {
   void handle(PageContext page);
}
