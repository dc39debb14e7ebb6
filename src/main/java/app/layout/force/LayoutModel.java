/*
 * Setup contract for a layout model: configuration, root, node list, listener and a reset hook.
 */
package app.layout.force;

import java.util.List;

interface LayoutModel
{
  void setConfig (LayoutConfig config);
  void setRoot (GraphRoot root);
  void setNodes (List nodes);
  void setListener (LayoutListener listener);
  void reset();
}
