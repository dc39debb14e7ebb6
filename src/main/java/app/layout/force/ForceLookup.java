/*
 * Finds the list of force calculators registered for a vertex's graph node, in a LookupMap that
 * each subclass picks for the configured graph.
 */
package app.layout.force;

import app.lookup.DataProvider;
import app.layout.LayoutGraph;
import java.util.Collections;
import java.util.List;

abstract class ForceLookup extends ForceLookupBase
{
  protected List getForces (LayoutVertex node, LayoutConfig config) {
    DataProvider map = lookupMap (config.getState().getGraph());
    // A missing map or a missing entry both yield the shared empty list, so callers never receive
    // null.
    if (map == null) {
      return Collections.EMPTY_LIST;
    }
    List forces = (List)map.get (node.getNode ());
    return forces == null ? Collections.EMPTY_LIST : forces;
  }

  protected abstract DataProvider lookupMap (LayoutGraph graph);
}
