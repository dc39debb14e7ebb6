/*
 * Listener type that receives VertexMoveEvent notifications through onChange.
 */
package app.layout.force;

import java.util.EventListener;

public interface VertexMoveListener
  extends EventListener
{
   void onChange (VertexMoveEvent edgeEvent);
}
