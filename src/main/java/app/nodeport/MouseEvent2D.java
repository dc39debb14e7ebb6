/*
 * Carries a mouse event with double-precision coordinates, an event source and an optional
 * secondary object. The other fields are copied either one by one or from an AWT MouseEvent. All
 * fields are fixed at construction and read through getters, and toString turns the id into a
 * name.
 */
package app.nodeport;

import java.awt.event.MouseEvent;
import java.util.EventObject;

public class MouseEvent2D extends EventObject {
   /**
    * Null when the event is built through either constructor that takes no secondary argument.
    */
   private final Object secondary;
   private final double x;
   private final double y;
   private final int id;
   private final long when;
   private final int modifiers;
   private final int button;
   private final int clickCount;
   private final boolean popupTrigger;

   public double getX() {
      return x;
   }

   public double getY() {
      return y;
   }

   public int getId() {
      return id;
   }

   public long getWhen() {
      return when;
   }

   public int getModifiers() {
      return modifiers;
   }

   public int getButton() {
      return button;
   }

   public int getClickCount() {
      return clickCount;
   }

   public boolean isPopupTrigger() {
      return popupTrigger;
   }

   public Object getSecondary() {
      return secondary;
   }

   /**
    * These are the id values toString recognizes; any other id prints as "unknown".
    */
   public static final int MOUSE_PRESSED = 501;
   public static final int MOUSE_DRAGGED = 506;

   public static final int MOUSE_RELEASED = 502;

   public static final int MOUSE_CLICKED = 500;

   public static final int MOUSE_ENTERED = 504;
   public static final int MOUSE_EXITED = 505;

   public static final int MOUSE_MOVED = 503;

   public MouseEvent2D(Object camera, int id, long when, int modifiers,
                     double x, double y,
                     int button, int clickCount, boolean popupTrigger) {
      this(camera, null, id, when, modifiers, x, y, button, clickCount, popupTrigger);
   }

   public MouseEvent2D(Object camera, Object secondary, int id, long when, int modifiers,
                     double x, double y,
                     int button, int clickCount, boolean popupTrigger) {
      // The camera becomes the EventObject source returned by getSource, and EventObject rejects a
      // null source with an IllegalArgumentException.
      super(camera);
      this.secondary = secondary;
      this.y = y;
      this.x = x;
      this.id = id;
      this.when = when;
      this.modifiers = modifiers;
      this.button = button;
      this.clickCount = clickCount;
      this.popupTrigger = popupTrigger;
   }

   /**
    * The x and y passed here are stored in place of the AWT event's own coordinates, so getX and
    * getY may differ from e.getX and e.getY.
    */
   public MouseEvent2D(Object camera, double x, double y, MouseEvent e) {
      this(camera, null, x, y, e);
   }

   public MouseEvent2D(Object camera, Object secondary, double x, double y, MouseEvent e) {
      // Modifiers come from getModifiersEx, the extended modifier mask. The id comes from getID
      // and is matched in toString against the constants above.
      this(camera, secondary, e.getID(), e.getWhen(), e.getModifiersEx(), x, y, e.getButton(),
            e.getClickCount(), e.isPopupTrigger());
   }

   public String toString() {
      String id = "unknown";
      switch (this.id) {
         case MOUSE_CLICKED:
            id = "MOUSE_CLICKED";
            break;
         case MOUSE_PRESSED:
            id = "MOUSE_PRESSED";
            break;
         case MOUSE_RELEASED:
            id = "MOUSE_RELEASED";
            break;
         case MOUSE_MOVED:
            id = "MOUSE_MOVED";
            break;
         case MOUSE_ENTERED:
            id = "MOUSE_ENTERED";
            break;
         case MOUSE_EXITED:
            id = "MOUSE_EXITED";
            break;
         case MOUSE_DRAGGED:
            id = "MOUSE_DRAGGED";
            break;
      }
      // The id field prints the resolved name rather than the number.
      return new StringBuffer()
            .append("Mouse2DEvent[")
            .append("x=").append(this.x)
            .append(", y=").append(this.y)
            .append(", id=").append(id)
            .append(", when=").append(when)
            .append(", modifiers=").append(modifiers)
            .append(", button=").append(button)
            .append(", clickCount=").append(clickCount)
            .append(", popupTrigger=").append(popupTrigger)
            .append("]")
            .toString();
   }
}
