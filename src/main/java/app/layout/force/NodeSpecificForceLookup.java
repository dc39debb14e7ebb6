/*
 * Reads the calculator map from a graph property stored under KEY, so each graph carries its own
 * per-node force lists.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.lookup.DataProvider;

class NodeSpecificForceLookup extends ForceLookup
{
  final static Object KEY = "DP_KEY_NODE_SPECIFIC_FORCE_CALCULATORS";
  protected DataProvider lookupMap (LayoutGraph graph) {
    return graph.getDataProvider (KEY);
  }
}
