/*
 * Always returns the map given at construction, whatever graph is passed in.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.lookup.DataProvider;

class FixedForceLookup extends ForceLookup {
  private DataProvider map;
  FixedForceLookup (DataProvider map) {
    this.map = map;
  }

  protected DataProvider lookupMap (LayoutGraph graph) {
    return map;
  }
}
