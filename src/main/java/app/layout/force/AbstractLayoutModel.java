/*
 * Base LayoutModel that stores the nodes, root and listener. setConfig is left to subclasses, and
 * reset does nothing.
 */
package app.layout.force;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class AbstractLayoutModel implements LayoutModel
{
  protected List nodes = new ArrayList();

  protected GraphRoot root;
  protected LayoutListener listener;
  /**
   * Read-only view of the internal list; it reflects later setNodes calls.
   */
  public List getNodes () {
    return Collections.unmodifiableList(nodes);
  }
  /**
   * Replaces the contents with the elements of nds, so later changes to nds are not seen here.
   */
  public void setNodes (List nds) {
    nodes.clear();
    nodes.addAll (nds);
  }
  public GraphRoot getRoot () {
    return root;
  }
  public void setRoot (GraphRoot root) {
    this.root = root;
  }
  public LayoutListener getListener () {
    return listener;
  }
  public void setListener (LayoutListener listener) {
    this.listener =listener;
  }
  public void reset () {
  }
}
