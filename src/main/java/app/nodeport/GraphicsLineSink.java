/*
 * Sends each line straight to the wrapped Graphics2D, drawn with whatever stroke, paint and
 * transform it currently holds.
 */
package app.nodeport;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

class GraphicsLineSink implements LineSink {
   private final Renderer renderer;
   private final Graphics2D graphics;

   GraphicsLineSink(Renderer renderer, Graphics2D graphics) {
      super();
      this.renderer = renderer;
      this.graphics = graphics;
   }

   public void drawLine(Line2D line) {
      graphics.draw(line);
   }
}
