/*
 * Listener type that receives EdgeEvent notifications through onChange.
 */
package app.layout.force;

import java.util.EventListener;

public interface VertexMoveListener
  extends EventListener
{
   void onChange (EdgeEvent edgeEvent);
}
