/*
 * Mirrors tree selection changes into the selection state of the graphs behind the tree nodes.
 * Each changed path whose last component is a GraphNode with a non-null group is handled against
 * that group, cast to ViewGraph. Added paths select the node and removed paths deselect it.
 * Every graph touched is refreshed once after all paths are processed.
 */
package view.tree;

import app.lookup.GraphNode;
import app.lookup.NodeCursor;
import app.nodeport.ViewGraph;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class SelectionListener implements TreeSelectionListener {
   private final SelectionController owner;

   private SelectionListener(SelectionController owner) {
      this.owner = owner;
   }

   public void valueChanged(TreeSelectionEvent event) {
      boolean skipRest = TreeRegistry.skipRest;
      TreePath[] paths = event.getPaths();
      // A set, so a graph touched by several paths is refreshed only once.
      Set changedGraphs = new HashSet();
      Set clearedGraphs = new HashSet();
      int index = 0;
      int result;

      while(true) {
         if (index < paths.length) {
            TreePath path = paths[index];
            Object lastPathComponent = path.getLastPathComponent();
            result = lastPathComponent instanceof GraphNode ? 1 : 0;
            if (skipRest) {
               break;
            }

            handled: {
               if (result != 0) {
                  GraphNode node = (GraphNode)lastPathComponent;
                  ViewGraph graph = (ViewGraph)node.getGroup();
                  if (graph != null) {
                     // getPaths returns both added and removed paths, so isAddedPath decides which
                     // branch applies. An added path whose node already satisfies containsNode is
                     // left alone once the selection can no longer be cleared under it.
                     if (event.isAddedPath(path)) {
                        if (graph.containsNode(node)
                              && (SelectionController.isLocked(owner) || clearedGraphs.contains(graph))) {
                           break handled;
                        }

                        selected: {
                           // Unless the owner is locked, the graph's current selection is cleared
                           // once per change, before its first added path, so the added paths
                           // replace the selection rather than extending it.
                           if (!SelectionController.isLocked(owner) && clearedGraphs.add(graph)) {
                              NodeCursor selection = graph.selectionIterator();
                              if (selection.hasNext()) {
                                 do {
                                    if (!selection.hasNext()) {
                                       break;
                                    }

                                    graph.setSelected(selection.current(), false);
                                    selection.next();
                                    if (skipRest) {
                                       break selected;
                                    }
                                 } while(!skipRest);
                              }
                           }

                           graph.setSelected(node, true);
                           changedGraphs.add(graph);
                        }

                        if (!skipRest) {
                           break handled;
                        }
                     }

                     // A removed path deselects the node only when containsNode reports it, and
                     // only then marks the graph for refresh.
                     if (graph.containsNode(node)) {
                        graph.setSelected(node, false);
                        changedGraphs.add(graph);
                     }
                  }
               }
            }

            ++index;
            if (!skipRest) {
               continue;
            }
         }

         result = changedGraphs.size();
         break;
      }

      // Refresh runs once per changed graph after every path is handled, not once per path.
      if (result > 0) {
         Iterator iterator = changedGraphs.iterator();

         do {
            if (!iterator.hasNext()) {
               return;
            }

            ((ViewGraph)iterator.next()).refresh();
         } while(!skipRest);
      }

   }

   /**
    * Package-visible route to the private constructor.
    */
   SelectionListener(SelectionController owner, SelectionControllerAccess access) {
      this(owner);
   }
}
