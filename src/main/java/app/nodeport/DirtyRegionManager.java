/*
 * Tracks which part of a canvas needs repainting after items move or change. Registered
 * paintables, handles and position updaters are polled for their current bounds.
 * computeDirtyRegion merges the bounds that fall inside the viewport with the area recorded on the
 * previous pass, so repaintDirty can repaint both where items were and where they are now. The
 * dirty flag and a null dirtyRect both force a full view update instead, and events received as a
 * Listener reset the recorded area.
 */
package app.nodeport;

import app.event.ItemSource;
import app.event.Listener;
import app.event.UpdateEvent;
import app.geom.GeometryUtil;
import app.lookup.Cursor;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class DirtyRegionManager implements Listener {
   private CompositeRenderable renderables;
   private List handles;
   private List updaters;
   /**
    * World-space area the tracked items occupied at the last computeDirtyRegion pass. Null means
    * there is no baseline, so the next repaintDirty updates the whole view and records a new one.
    */
   private Rectangle2D.Double dirtyRect;
   /**
    * While set, repaintDirty always updates the whole view instead of a partial region.
    */
   private boolean dirty;
   private final CanvasView canvas;

   public DirtyRegionManager(CanvasView canvas) {
      this.canvas = canvas;
      this.dirtyRect = null;
      this.dirty = false;
      this.renderables = new CompositeRenderable();
      this.handles = new ArrayList();
      this.updaters = new ArrayList();
   }

   public CanvasView getCanvas() {
      return this.canvas;
   }

   /**
    * Null is ignored here and in the other add and remove methods, so callers need not check.
    */
   public void addRenderable(Paintable renderable) {
      if (renderable == null) {
         return;
      }

      this.renderables.add(renderable);
   }

   public void removeRenderable(Paintable renderable) {
      if (renderable == null) {
         return;
      }

      this.renderables.remove(renderable);
   }

   public void addUpdater(EdgeVisual updater) {
      if (updater == null) {
         return;
      }

      this.updaters.add(updater);
   }

   public void removeUpdater(EdgeVisual updater) {
      if (updater == null) {
         return;
      }

      this.updaters.remove(updater);
   }

   public void addHandle(NodeVisual handle) {
      if (handle == null) {
         return;
      }

      this.handles.add(handle);
   }

   public void removeHandle(NodeVisual handle) {
      if (handle == null) {
         return;
      }

      this.handles.remove(handle);
   }

   /**
    * Drops every tracked item but keeps dirtyRect, so the next partial repaint still covers the
    * area they last occupied.
    */
   public void clear() {
      this.handles.clear();
      this.updaters.clear();
      this.renderables.clear();
   }

   public void onEvent(UpdateEvent event) {
      boolean skipRest = NodeVisual.skipRest;
      switch(event.getType()) {
         case 0: {
            Object source = event.getSource();
            // A pending and active ItemSource gets the canvas layer switched on only for this
            // repaint. The previous enabled state is restored afterwards, so the event leaves the
            // layer as it found it.
            boolean forceEnabled = source instanceof ItemSource && ((ItemSource)source).isPending() && ((ItemSource)source).isActive();
            boolean wasEnabled = this.canvas.getLayer().isEnabled();
            if (forceEnabled) {
               this.canvas.getLayer().setEnabled(true);
            }

            this.repaintDirty();
            if (forceEnabled) {
               this.canvas.getLayer().setEnabled(wasEnabled);
               if (skipRest) {
                  break;
               }
            }

            return;
         }
         // Types 3 and 4 drop the recorded area, so the next repaintDirty does a full update; all
         // other types are ignored.
         case 3:
            break;
         case 4:
            this.clearDirtyRect();
            return;
         default:
            return;
      }

      this.clearDirtyRect();
      if (!skipRest) {
         return;
      }

      this.clearDirtyRect();
   }

   public void clearDirtyRect() {
      this.dirtyRect = null;
   }

   public void repaintCanvas() {
      this.canvas.updateView();
   }

   public void repaintDirty() {
      if (this.dirty) {
         this.canvas.updateView();
         this.clearDirtyRect();
      } else {
         // With no baseline only a full update is correct. computeDirtyRegion is still called, after
         // the update and its content change event, so that it records the current item bounds for
         // the next pass.
         if (this.dirtyRect == null) {
            this.canvas.updateView();
            this.computeDirtyRegion();
            if (!NodeVisual.skipRest) {
               return;
            }
         }

         Rectangle2D.Double region = this.computeDirtyRegion();
         // A zero or negative size means nothing visible changed, so no repaint is issued.
         if (region.width > 0.0D && region.height > 0.0D) {
            this.canvas.repaint(region.x, region.y, region.width, region.height);
         }

      }
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
      // Resetting the baseline means that once the flag is cleared, the first repaint is a full
      // one again.
      this.clearDirtyRect();
   }

   // Collects the bounds of all visible items, merges them with the previous dirty area
   // and returns the visible part of that area, grown by a margin.
   private Rectangle2D.Double computeDirtyRegion() {
      boolean skipRest = NodeVisual.skipRest;
      // Viewport corners mapped to world coordinates, so item bounds and the dirty area are
      // compared in the same space.
      double worldX = this.canvas.viewToWorldX(0);
      double worldY = this.canvas.viewToWorldY(0);
      Rectangle2D.Double visible = new Rectangle2D.Double(worldX, worldY, this.canvas.viewToWorldX(this.canvas.getWidth()) - worldX,
            this.canvas.viewToWorldY(this.canvas.getHeight()) - worldY);
      Rectangle2D.Double bounds = new Rectangle2D.Double();
      Rectangle2D.Double union = new Rectangle2D.Double();
      // A negative width and height mark the rectangle as empty. Rectangle2D.intersects is false
      // for an empty rectangle, so items with no bounds never widen the union.
      union.setRect(0.0D, 0.0D, -1.0D, -1.0D);
      Cursor cursor = this.renderables.cursor();
      int renderableHit;

      while(true) {
         if (cursor.hasNext()) {
            bounds.setRect(0.0D, 0.0D, -1.0D, -1.0D);
            this.accumulateRenderable((Paintable)cursor.current(), bounds);
            renderableHit = visible.intersects(bounds) ? 1 : 0;
            if (skipRest) {
               break;
            }

            if (renderableHit != 0) {
               GeometryUtil.union(union, bounds, union);
            }

            cursor.next();
            if (!skipRest) {
               continue;
            }
         }

         renderableHit = 0;
         break;
      }

      int index = renderableHit;
      int size = this.handles.size();
      int handleHit;

      while(true) {
         if (index < size) {
            NodeVisual handle = (NodeVisual)this.handles.get(index);
            bounds.setRect(0.0D, 0.0D, -1.0D, -1.0D);
            this.accumulateHandle(handle, bounds);
            handleHit = visible.intersects(bounds) ? 1 : 0;
            if (skipRest) {
               break;
            }

            if (handleHit != 0) {
               GeometryUtil.union(union, bounds, union);
            }

            ++index;
            if (!skipRest) {
               continue;
            }
         }

         // Updaters are walked from index 0 again, because the handle loop leaves index at the
         // list size.
         index = 0;
         handleHit = this.updaters.size();
         break;
      }

      int count = handleHit;
      int updaterHit;

      while(true) {
         if (index < count) {
            EdgeVisual updater = (EdgeVisual)this.updaters.get(index);
            bounds.setRect(0.0D, 0.0D, -1.0D, -1.0D);
            this.accumulateUpdater(updater, bounds);
            updaterHit = visible.intersects(bounds) ? 1 : 0;
            if (skipRest) {
               break;
            }

            if (updaterHit != 0) {
               GeometryUtil.union(union, bounds, union);
            }

            ++index;
            if (!skipRest) {
               continue;
            }
         }

         // On the first pass the whole viewport stands in for the previous area, so the result
         // covers the full view.
         if (this.dirtyRect == null) {
            this.dirtyRect = visible;
         }

         // Previous area plus current bounds, clipped to the viewport. With a viewport of
         // (0,0,100,100), old (0,0,10,10) and new (20,0,10,10) give (0,0,30,10), which the margin
         // grows to (-10,-10,50,30).
         GeometryUtil.union(this.dirtyRect, union, bounds);
         GeometryUtil.intersect(visible, bounds, bounds);
         double width = bounds.width;
         updaterHit = width > 0.0D ? 1 : (width == 0.0D ? 0 : -1);
         break;
      }

      // The 10-unit margin is added whenever width and height are not negative, so a zero-width
      // region still becomes a 20-wide repaint.
      if (updaterHit >= 0 && bounds.height >= 0.0D) {
         bounds.x -= 10.0D;
         bounds.y -= 10.0D;
         bounds.width += 20.0D;
         bounds.height += 20.0D;
      }

      // Only the current items' bounds become the next baseline, not the merged region, so an old
      // position drops out after one repaint.
      this.dirtyRect = union;
      return bounds;
   }

   /**
    * Overridable hooks for how each kind of item adds its bounds. Renderables are merged through
    * getBounds, while handles and updaters write into the rectangle themselves.
    */
   protected void accumulateRenderable(Paintable renderable, Rectangle2D bounds) {
      GeometryUtil.union(renderable.getBounds(), bounds, bounds);
   }

   protected void accumulateUpdater(EdgeVisual updater, Rectangle2D bounds) {
      updater.accumulate(bounds);
   }

   protected void accumulateHandle(NodeVisual handle, Rectangle2D bounds) {
      handle.accumulate(bounds);
   }
}
