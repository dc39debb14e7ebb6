/*
 * Paintable that groups other paintables in a node list. It paints them in list order and reports
 * the union of their bounds, with the empty rectangle (0,0,-1,-1) when the list has no members.
 */
package app.nodeport;

import app.geom.GeometryUtil;
import app.lookup.Cursor;
import app.lookup.ObjectList;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class CompositeRenderable extends ObjectList implements Paintable {
   public void paint(Graphics2D g) {
      boolean skipRest = NodeVisual.skipRest;
      Cursor cursor = cursor();

      do {
         if (!cursor.hasNext()) {
            return;
         }

         ((Paintable)cursor.current()).paint(g);
         cursor.next();
      } while (!skipRest);
   }

   public Rectangle getBounds() {
      boolean skipRest = NodeVisual.skipRest;
      Rectangle rectangle;
      if (isEmpty()) {
         rectangle = new Rectangle(0, 0, -1, -1);
      } else {
         Cursor cursor = cursor();
         // The extra getBounds() call copies the first child's rectangle, so merging later
         // children into currentBounds never alters a child's own bounds object.
         Rectangle currentBounds = ((Paintable)cursor.current()).getBounds().getBounds();
         cursor.next();
         while (cursor.hasNext()) {
            Rectangle nextBounds = ((Paintable)cursor.current()).getBounds();
            if (skipRest) {
               return nextBounds;
            }

            GeometryUtil.union(nextBounds, currentBounds, currentBounds);
            cursor.next();
            if (skipRest) {
               break;
            }
         }

         rectangle = currentBounds;
      }

      return rectangle;
   }
}
