/*
 * Translates graph events into Swing TreeModel events for the listeners of a TreeModelHost.
 * Insert, remove, change and folder-move events become single-child TreeModelEvents; their path
 * comes from the host graph and their index from the host's index helpers. Types 10 and 11 open
 * and close batches. While depth is above zero, events are queued; when the outermost batch
 * closes, the host is repainted and the queue is either replayed or folded into one structure
 * change. Changes during expansion and folder moves are expressed as a removal followed by an
 * insertion.
 */
package view.tree;

import app.lookup.Folder;
import app.lookup.GraphNode;
import app.lookup.NodeCursor;
import app.lookup.NodeSet;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

class TreeModelDispatcher implements ModelEventListener {
   /**
    * Events held back while depth is above zero, tagged 0 for removed, 1 for inserted and 2 for
    * changed. They are flushed, or replaced by one structure change, when the outermost batch
    * ends.
    */
   private List pendingEvents;
   /**
    * Nesting count of open batches: type 10 raises it and type 11 lowers it. While it is above
    * zero, every tree event is queued instead of fired.
    */
   private int depth;
   private final TreeModelHost host;

   private TreeModelDispatcher(TreeModelHost host) {
      this.host = host;
      pendingEvents = new ArrayList();
   }

   public void handleEvent(GraphEvent event) {
      boolean skipRest = TreeRegistry.skipRest;
      folderChange: {
         changed: {
            expansionCheck: {
               removed: {
                  inserted: {
                     // Types 0, 1 and 2 are insert, remove and change, 3 and 8 are folder moves,
                     // and 4 is an expansion check. Types 10 and 11 open and close a batch; any
                     // other type is ignored.
                     switch(event.getType()) {
                        case 0:
                           break inserted;
                        case 1:
                           break removed;
                        case 2:
                           break changed;
                        case 3:
                        case 8:
                           break folderChange;
                        case 4:
                           break expansionCheck;
                        case 10:
                           ++depth;
                           if (skipRest) {
                              break;
                           }

                           return;
                        case 11:
                           break;
                        default:
                           return;
                     }

                     // end of a batch: fire everything that was queued while batching
                     --depth;
                     // Closing a nested batch only lowers the count; the queue is handled when the
                     // outermost batch closes.
                     if (depth != 0) {
                        return;
                     }

                     // The repaint is requested before any of the batch's tree events reach
                     // listeners.
                     host.repaintDirty();
                     cleared: {
                        dispatched: {
                           // Two or more queued events are replaced by a single structure-change
                           // event. With more than 500, the tree is reported changed from the root
                           // without looking at the individual events.
                           if (pendingEvents.size() > 1) {
                              if (pendingEvents.size() > 500) {
                                 fireStructureChanged(new TreeModelEvent(this, new Object[]{host.getRoot()}));
                                 if (!skipRest) {
                                    break dispatched;
                                 }
                              }

                              // Folds the groups of all queued targets together with mergeGroups.
                              // For targets under groups A and B, one structure change is fired at
                              // the path of mergeGroups(A, B). A null group is skipped, or
                              // replaced by the next non-null one while nothing has been collected
                              // yet.
                              NodeSet commonGroup = null;
                              int index = 0;
                              int size = pendingEvents.size();

                              while(true) {
                                 structureFired: {
                                    merged: {
                                       if (index < size) {
                                          Object lastPathComponent = ((PendingEvent)pendingEvents.get(index)).target.getTreePath()
                                                .getLastPathComponent();
                                          if (skipRest) {
                                             break structureFired;
                                          }

                                          if (lastPathComponent instanceof GraphNode) {
                                             NodeSet group = ((GraphNode)lastPathComponent).getGroup();
                                             nextEvent: {
                                                if (commonGroup == null) {
                                                   commonGroup = group;
                                                   if (!skipRest) {
                                                      break nextEvent;
                                                   }
                                                }

                                                if (group != null) {
                                                   commonGroup = host.graph.mergeGroups(commonGroup, group);
                                                   if (skipRest) {
                                                      commonGroup = host.graph.emptyGroup();
                                                      break merged;
                                                   }
                                                }
                                             }

                                             ++index;
                                             if (!skipRest) {
                                                continue;
                                             }
                                          } else {
                                             // A target that is not a GraphNode ends the scan with
                                             // emptyGroup, so the structure change is fired at
                                             // that group's path.
                                             commonGroup = host.graph.emptyGroup();
                                          }
                                       }
                                    }

                                    if (commonGroup != null) {
                                       Object[] path = host.graph.getPath(commonGroup);
                                       TreePath treePath = new TreePath(path);
                                       fireStructureChanged(new TreeModelEvent(this, treePath));
                                       break dispatched;
                                    }

                                    // No group was found among the targets, so the whole tree from
                                    // the root is reported changed.
                                    fireStructureChanged(new TreeModelEvent(this, new Object[]{host.getRoot()}));
                                 }

                                 if (skipRest) {
                                    break;
                                 }

                                 break dispatched;
                              }
                           }

                           // Zero or one queued event is delivered unchanged, in queue order.
                           int index = 0;
                           int size = pendingEvents.size();
                           while (index < size) {
                              ((PendingEvent)pendingEvents.get(index)).fire(host.listeners);
                              ++index;
                              if (skipRest) {
                                 break cleared;
                              }

                              if (skipRest) {
                                 break;
                              }
                           }
                        }

                        // The queue is emptied and the host cache cleared on every path that gets
                        // here, including after a structure change.
                        pendingEvents.clear();
                        host.clearCache();
                     }

                     if (!skipRest) {
                        return;
                     }
                  }

                  GraphNode node = (GraphNode)event.getNode();
                  Object[] path = host.graph.getPath(node);
                  int[] indices = new int[1];
                  Object[] children = new Object[1];
                  indices[0] = TreeModelHost.insertionIndex(host, node);
                  children[0] = node;
                  TreeModelEvent treeEvent = new TreeModelEvent(this, path, indices, children);
                  // Outside a batch the event goes straight to listeners; inside one it is queued
                  // as kind 1 for the flush at type 11.
                  if (depth == 0) {
                     fireNodesInserted(treeEvent);
                     if (!skipRest) {
                        return;
                     }
                  }

                  pendingEvents.add(new PendingEvent(treeEvent, (byte)1));
                  if (!skipRest) {
                     return;
                  }
               }

               GraphNode node = (GraphNode)event.getNode();
               Object[] path = host.graph.getPath(node);
               int[] indices = new int[1];
               Object[] children = new Object[1];
               children[0] = node;
               // The removal index is read while the node is still in nodeMap; its entry is
               // dropped only afterwards.
               indices[0] = TreeModelHost.removalIndex(host, node);
               host.nodeMap.remove(node);
               if (indices[0] < 0) {
                  return;
               }

               TreeModelEvent treeEvent = new TreeModelEvent(this, path, indices, children);
               if (depth == 0) {
                  fireNodesRemoved(treeEvent);
                  if (!skipRest) {
                     return;
                  }
               }

               pendingEvents.add(new PendingEvent(treeEvent, (byte)0));
               if (!skipRest) {
                  return;
               }
            }

            // Type 4 matters only while the host is expanding. It then takes the same collapse,
            // remove and insert path as a change made during expansion.
            if (!TreeModelHost.isExpanding(host)) {
               return;
            }
         }

         GraphNode node = (GraphNode)event.getNode();
         Object[] path = host.graph.getPath(node);
         int[] indices = new int[1];
         Object[] children = new Object[1];
         // A plain change becomes treeNodesChanged at the node's current index. During expansion,
         // the node is instead collapsed, removed and inserted again, as below.
         if (!TreeModelHost.isExpanding(host)) {
            indices[0] = TreeModelHost.currentIndex(host, node);
            children[0] = node;
            TreeModelEvent treeEvent = new TreeModelEvent(this, path, indices, children);
            if (depth == 0) {
               fireNodesChanged(treeEvent);
               if (!skipRest) {
                  return;
               }
            }

            pendingEvents.add(new PendingEvent(treeEvent, (byte)2));
            if (!skipRest) {
               return;
            }
         }

         // re-insert the node so the tree picks up its new state
         host.collapse(node);
         indices[0] = TreeModelHost.removalIndex(host, node);
         children[0] = node;
         TreeModelEvent treeEvent = new TreeModelEvent(this, path, indices, children);
         queued: {
            if (depth == 0) {
               fireNodesRemoved(treeEvent);
               if (!skipRest) {
                  break queued;
               }
            }

            pendingEvents.add(new PendingEvent(treeEvent, (byte)0));
         }

         int[] insertedIndices = new int[1];
         Object[] insertedChildren = new Object[1];
         insertedIndices[0] = TreeModelHost.insertionIndex(host, node);
         insertedChildren[0] = node;
         TreeModelEvent insertedEvent = new TreeModelEvent(this, path, insertedIndices, insertedChildren);
         if (depth == 0) {
            fireNodesInserted(insertedEvent);
            // After an immediate insert the host cache is cleared right away; for a queued insert,
            // the batch-end flush clears it.
            host.clearCache();
            if (!skipRest) {
               return;
            }
         }

         pendingEvents.add(new PendingEvent(insertedEvent, (byte)1));
         if (!skipRest) {
            return;
         }
      }

      // children move between folder and its parent: remove them first, then insert them again
      Folder folder = (Folder)event.getNode();
      // Removals use the path of event.getParent(). The inserts that follow use a path recomputed
      // from folder.parentNode().
      Object[] path = host.graph.getPath(event.getParent(), true);
      NodeCursor cursor = folder.childNodes();

      while(true) {
         int status = 0;
         int ready;
         if (cursor.hasNext()) {
            GraphNode child = cursor.current();
            host.collapse(child);
            int[] indices = new int[]{TreeModelHost.removalIndex(host, child)};
            Object[] children = new Object[]{child};
            TreeModelEvent treeEvent = new TreeModelEvent(this, path, indices, children);
            status = depth;
            if (skipRest) {
               ready = 1;
            } else {
               queued: {
                  // a child of a collapsed folder was never shown, so no row is removed
                  if (indices[0] < 0) {
                     break queued;
                  }

                  if (status == 0) {
                     fireNodesRemoved(treeEvent);
                     if (!skipRest) {
                        break queued;
                     }
                  }

                  pendingEvents.add(new PendingEvent(treeEvent, (byte)0));
               }

               cursor.next();
               if (!skipRest) {
                  continue;
               }

               path = host.graph.getPath(folder.parentNode());
               cursor = folder.childNodes();
               ready = 0;
            }
         } else {
            // The second pass walks the folder's children from the start again, this time
            // inserting each one under the parent path.
            path = host.graph.getPath(folder.parentNode());
            cursor = folder.childNodes();
            ready = 0;
         }

         // ready alternates between two steps: at 0 it stores in status whether another child
         // exists, and at 1 it acts on that child. The method returns once status shows no child
         // is left.
         while(true) {
            if (ready != 0) {
               if (status == 0) {
                  return;
               }

               GraphNode child = cursor.current();
               int[] indices = new int[]{TreeModelHost.insertionIndex(host, child)};
               Object[] children = new Object[]{child};
               TreeModelEvent treeEvent = new TreeModelEvent(this, path, indices, children);
               queued: {
                  if (depth == 0) {
                     fireNodesInserted(treeEvent);
                     host.clearCache();
                     if (!skipRest) {
                        break queued;
                     }
                  }

                  pendingEvents.add(new PendingEvent(treeEvent, (byte)1));
               }

               // For a collapsed child, the nodes of its group are announced as well, recursively,
               // through collectSubtree.
               if (host.graph.isCollapsed(child)) {
                  collectSubtree(child);
               }

               cursor.next();
               if (skipRest) {
                  return;
               }

               ready = 0;
            } else {
               status = cursor.hasNext() ? 1 : 0;
               ready = 1;
            }
         }
      }
   }

   /**
    * Announces every node of the given node's group as inserted under that group's path, at each
    * node's currentIndex. It recurses into any member for which isCollapsed holds, so nested
    * groups are announced too. Each event is fired at once or queued according to depth, as in
    * handleEvent.
    */
   private void collectSubtree(GraphNode node) {
      boolean skipRest = TreeRegistry.skipRest;
      NodeSet group = host.graph.groupOf(node);
      Object[] path = host.graph.getPath(group);
      int[] indices = new int[1];
      Object[] children = new Object[1];
      NodeCursor cursor = group.nodes();

      while(cursor.hasNext()) {
         GraphNode child = cursor.current();
         indices[0] = TreeModelHost.currentIndex(host, child);
         children[0] = child;
         TreeModelEvent treeEvent = new TreeModelEvent(this, path, indices, children);
         queued: {
            if (depth == 0) {
               fireNodesInserted(treeEvent);
               if (!skipRest) {
                  break queued;
               }
            }

            pendingEvents.add(new PendingEvent(treeEvent, (byte)1));
         }

         if (host.graph.isCollapsed(child)) {
            collectSubtree(child);
         }

         cursor.next();
         if (skipRest) {
            break;
         }
      }

   }

   /**
    * Delivers the event to each host listener from an array snapshot, so listeners added or
    * removed during a callback do not change this pass. A null or empty listener collection makes
    * this a no-op, and the other three fire methods follow the same pattern.
    */
   private void fireNodesInserted(TreeModelEvent event) {
      boolean skipRest = TreeRegistry.skipRest;
      if (host.listeners != null && !host.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[host.listeners.size()];
         host.listeners.toArray(listeners);
         int index = 0;

         do {
            if (index >= listeners.length) {
               return;
            }

            listeners[index].treeNodesInserted(event);
            ++index;
         } while(!skipRest);
      }

   }

   /**
    * Same snapshot dispatch as fireNodesInserted, calling treeNodesChanged.
    */
   private void fireNodesChanged(TreeModelEvent event) {
      boolean skipRest = TreeRegistry.skipRest;
      if (host.listeners != null && !host.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[host.listeners.size()];
         host.listeners.toArray(listeners);
         int index = 0;

         do {
            if (index >= listeners.length) {
               return;
            }

            listeners[index].treeNodesChanged(event);
            ++index;
         } while(!skipRest);
      }

   }

   /**
    * Same snapshot dispatch, calling treeStructureChanged.
    */
   private void fireStructureChanged(TreeModelEvent event) {
      boolean skipRest = TreeRegistry.skipRest;
      if (host.listeners != null && !host.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[host.listeners.size()];
         host.listeners.toArray(listeners);
         int index = 0;

         do {
            if (index >= listeners.length) {
               return;
            }

            listeners[index].treeStructureChanged(event);
            ++index;
         } while(!skipRest);
      }

   }

   /**
    * Same snapshot dispatch, calling treeNodesRemoved.
    */
   private void fireNodesRemoved(TreeModelEvent event) {
      boolean skipRest = TreeRegistry.skipRest;
      if (host.listeners != null && !host.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[host.listeners.size()];
         host.listeners.toArray(listeners);
         int index = 0;

         do {
            if (index >= listeners.length) {
               return;
            }

            listeners[index].treeNodesRemoved(event);
            ++index;
         } while(!skipRest);
      }

   }

   /**
    * Package-visible route to the private constructor.
    */
   TreeModelDispatcher(TreeModelHost host, TreeModelHostAccess access) {
      this(host);
   }
}
