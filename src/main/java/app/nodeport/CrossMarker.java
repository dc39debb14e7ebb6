/*
 * Paints a small plus-shaped marker at a fixed point and reports the integer rectangle that covers
 * it.
 */
package app.nodeport;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class CrossMarker implements Paintable {
   private static final int HALF_SIZE = 3;

   final double x;
   final double y;

   CrossMarker(double x, double y) {
      super();
      this.x = x;
      this.y = y;
   }

   /**
    * One Line2D is reused: the horizontal stroke is drawn first, then the same object is reset to
    * the vertical stroke.
    */
   public void paint(Graphics2D graphics) {
      final Line2D line = new Line2D.Double(x-HALF_SIZE, y, x+HALF_SIZE, y);
      graphics.draw(line);
      line.setLine(x, y-HALF_SIZE, x, y+HALF_SIZE);
      graphics.draw(line);
   }

   public Rectangle getBounds() {
      // Floor and ceil push fractional ends outward. For x = 10.5 this gives minx 7 and maxx 14, a
      // width of 7, while x = 10 gives a width of 6.
      final int minx = (int) Math.floor(x-HALF_SIZE);
      final int maxx = (int) Math.ceil(x+HALF_SIZE);
      final int miny = (int) Math.floor(y-HALF_SIZE);
      final int maxy = (int) Math.ceil(y+HALF_SIZE);
      return new Rectangle(minx, miny, maxx-minx, maxy-miny);
   }
}
