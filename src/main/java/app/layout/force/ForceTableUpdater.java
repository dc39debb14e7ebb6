/*
 * Forwards each change event to the layout's ForceTable, storing the node's new position and then
 * its old position under the node's key. The ForceLayout is fetched from the host again for each
 * of the two calls.
 */
package app.layout.force;

class ForceTableUpdater implements VertexMoveListener
{
  private final ListenerHost host;
  ForceTableUpdater (ListenerHost host) {
    this.host = host;
  }

  public void onChange (VertexMoveEvent edgeEvent) {

    ForceTable.of (ListenerHost.getForceLayout (host)).setPosition (
                                                                        edgeEvent.getNode (), edgeEvent.getX (), edgeEvent.getY (),
                                                                        edgeEvent.getZ ());

    ForceTable.of (ListenerHost.getForceLayout (host)).setOldPosition (
                                                                           edgeEvent.getNode (), edgeEvent.getOldX (), edgeEvent.getOldY (),
                                                                           edgeEvent.getOldZ ());

  }
}
