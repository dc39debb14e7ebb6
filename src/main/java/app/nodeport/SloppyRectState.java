/*
 * A marker whose only behavior is a fixed description returned by toString.
 */
package app.nodeport;

final class SloppyRectState {
   public String toString() {
      return "sloppy rect painting off";
   }
}
