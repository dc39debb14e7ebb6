/*
 * Always returns the map given at construction, whatever graph is passed in.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.lookup.LookupMap;

class FixedForceLookup extends ForceLookup {
  private LookupMap map;
  FixedForceLookup (LookupMap map) {
    this.map = map;
  }

  protected LookupMap lookupMap (LayoutGraph graph) {
    return map;
  }
}
